/*
 * A ScrollView with no added behaviour; its attribute constructor lets XML layouts inflate it.
 */
package com.sollevik.hljzydxbyy.qdyviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The home screen's vertical scroll container. */
public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
