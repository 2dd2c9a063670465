package com.sollevik.hljzydxbyy.weidgt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/** A carousel: holds one child per adapter item, shows one at a time and flips to the next every time span. */
public class ViewFlow extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                setSelection((current + 1) % getChildCount());
            }
            handler.postDelayed(this, timeSpan);
        }
    };
    private Adapter adapter;
    private CircleFlowIndicator indicator;
    private int current;
    private long timeSpan = 3000;

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pages kept either side of the shown one; every page is kept here, so it has no effect. */
    public void setmSideBuffer(int sideBuffer) {
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        indicator.setCurrent(current);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Builds one page per item and shows the first. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setSelection(0);
    }

    /** Shows the page at position and tells the indicator. */
    public void setSelection(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
        if (indicator != null) {
            indicator.setCurrent(position);
        }
    }

    /** Flips to the next page every time span, from the last back to the first, until detached. */
    public void startAutoFlowTimer() {
        handler.removeCallbacks(flip);
        handler.postDelayed(flip, timeSpan);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
