package com.sollevik.hljzydxbyy.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of circles under a carousel; the circle of the current page is filled. */
public class CircleFlowIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;
    private float radius = 8;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
    }

    /** Sets the number of circles, sized for a display of that width. */
    public void setCircleCount(int displayWidth, int count) {
        this.count = count;
        radius = Math.max(4, displayWidth / 90f);
        invalidate();
    }

    /** Fills the circle of the page at position. */
    public void setCurrent(int position) {
        current = count > 0 ? position % count : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = radius * 3;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
