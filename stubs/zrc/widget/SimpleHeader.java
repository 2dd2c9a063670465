// Stand-in written for this project for the ZrcListView library's pull-to-refresh header.
package zrc.widget;

import android.content.Context;

public class SimpleHeader extends StateText {
    public SimpleHeader(Context context) {
        super(context);
        showState("Pull to refresh", false);
    }
}
