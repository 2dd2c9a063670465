// Stand-in written for this project for the ZrcListView library: shared base of the header and
// footer, a text with a small circle drawn beside it while loading.
package zrc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

abstract class StateText extends TextView {
    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loading;

    StateText(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad * 3, pad, pad * 3, pad);
        circle.setColor(0xff888888);
    }

    public void setCircleColor(int color) {
        circle.setColor(color);
        invalidate();
    }

    void showState(String text, boolean isLoading) {
        loading = isLoading;
        setText(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading) {
            float r = getTextSize() / 3;
            canvas.drawCircle(getPaddingLeft() - 2 * r, getHeight() / 2f, r, circle);
        }
    }
}
