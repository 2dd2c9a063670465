package com.sollevik.hljzydxbyy.weidgt;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sollevik.hljzydxbyy.R;

/** A bottom tab: label (android:text) under an icon (android:drawableTop), highlighted by setIconAlpha. */
public class ChangeColorIconWithTextView extends TextView {
    private final int normalColor;
    private final int highlightColor;

    public ChangeColorIconWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = context.getResources().getColor(R.color.home_text_grey);
        highlightColor = context.getResources().getColor(R.color.home_highlight);
        setIconAlpha(0);
    }

    /** Draws the highlight colour over the icon and the label with alpha (0 plain, 1 fully highlighted). */
    public void setIconAlpha(float alpha) {
        setTextColor((Integer) new ArgbEvaluator().evaluate(alpha, normalColor, highlightColor));
        Drawable icon = getCompoundDrawables()[1];
        if (icon != null) {
            int color = (Math.round(alpha * 255) << 24) | (highlightColor & 0xffffff);
            icon.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
        invalidate();
    }
}
