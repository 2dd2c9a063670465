// Stand-in written for this project for the ZrcListView library's load-more footer.
package zrc.widget;

import android.content.Context;

public class SimpleFooter extends StateText {
    public SimpleFooter(Context context) {
        super(context);
        showState("", false);
    }
}
