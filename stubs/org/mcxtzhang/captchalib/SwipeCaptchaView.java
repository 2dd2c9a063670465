// Stand-in written for this project for the swipe-captcha library's SwipeCaptchaView: an image
// with a square gap; the user slides a piece of the image to the gap.
package org.mcxtzhang.captchalib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import java.util.Random;

public class SwipeCaptchaView extends ImageView {
    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView v);

        void matchFailed(SwipeCaptchaView v);
    }

    private final Random random = new Random();
    private final Paint gapPaint = new Paint(), edgePaint = new Paint();
    private OnCaptchaMatchCallback callback;
    private int gapX = -1, gapY, current;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gapPaint.setColor(0xaa000000);
        edgePaint.setColor(0xffffffff);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(3);
    }

    private int w() {
        int w = getMeasuredWidth();
        return w > 0 ? w : 600;
    }

    private int piece() {
        return w() / 6;
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback cb) {
        callback = cb;
    }

    /** Picks a new gap, never where the piece starts, and puts the piece back at 0. */
    public void createCaptcha() {
        if (getWidth() == 0) {
            // Not laid out yet: the gap is placed once the size is known.
            gapX = -2;
            return;
        }
        int s = piece(), h = getMeasuredHeight() > 0 ? getMeasuredHeight() : w() / 2;
        gapX = s + random.nextInt(Math.max(1, getMaxSwipeValue() - s + 1));
        gapY = random.nextInt(Math.max(1, h - s));
        current = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (gapX == -2) createCaptcha();
    }

    public int getMaxSwipeValue() {
        return w() - piece();
    }

    public void setCurrentSwipeValue(int value) {
        current = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    public void matchCaptcha() {
        if (callback == null) return;
        int tolerance = Math.max(5, w() * 3 / 100);
        if (gapX >= 0 && Math.abs(current - gapX) <= tolerance) callback.matchSuccess(this);
        else callback.matchFailed(this);
    }

    public void resetCaptcha() {
        current = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gapX < 0) return;
        int s = piece(), y = Math.max(0, Math.min(gapY, getHeight() - s));
        canvas.drawRect(gapX, y, gapX + s, y + s, gapPaint);
        // The piece is the image under the gap, drawn again shifted to the current position.
        canvas.save();
        canvas.translate(current - gapX, 0);
        canvas.clipRect(gapX, y, gapX + s, y + s);
        super.onDraw(canvas);
        canvas.restore();
        canvas.drawRect(current, y, current + s, y + s, edgePaint);
    }
}
