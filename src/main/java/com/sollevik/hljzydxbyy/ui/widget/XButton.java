package com.sollevik.hljzydxbyy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The button that asks for an SMS code; Countdown disables it while it counts.
 */
public class XButton extends Button {

    public XButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
