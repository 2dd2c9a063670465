// Stand-in written for this project for the FloatingText library: a text that floats up
// from a view in a transparent overlay over the activity.
package com.ufreedom.uikit;

import android.app.Activity;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FloatingText {
    private final FloatingTextBuilder b;
    private FrameLayout overlay;

    private FloatingText(FloatingTextBuilder builder) {
        b = builder;
    }

    public void attach2Window() {
        if (overlay != null) return;
        ViewGroup decor = (ViewGroup) b.activity.getWindow().getDecorView();
        overlay = new FrameLayout(b.activity);
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void startFloating(View anchor) {
        attach2Window();
        final TextView tv = new TextView(b.activity);
        tv.setText(b.text);
        tv.setTextColor(b.color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.size);
        overlay.addView(tv, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int[] a = new int[2], o = new int[2];
        anchor.getLocationOnScreen(a);
        overlay.getLocationOnScreen(o);
        Path path = b.pathEffect.getFloatingPath(a[0] - o[0] + b.offsetX, a[1] - o[1] + b.offsetY);
        b.animator.applyFloatingAnimation(tv, path, () -> overlay.post(() -> overlay.removeView(tv)));
    }

    public static class FloatingTextBuilder {
        private final Activity activity;
        private int color = 0xffff0000, size = 40, offsetX, offsetY;
        private String text = "";
        private FloatingAnimator animator;
        private FloatingPathEffect pathEffect;

        public FloatingTextBuilder(Activity activity) {
            this.activity = activity;
        }

        public FloatingTextBuilder textColor(int c) { color = c; return this; }
        public FloatingTextBuilder textSize(int s) { size = s; return this; }
        public FloatingTextBuilder textContent(String t) { text = t; return this; }
        public FloatingTextBuilder offsetX(int x) { offsetX = x; return this; }
        public FloatingTextBuilder offsetY(int y) { offsetY = y; return this; }
        public FloatingTextBuilder floatingAnimatorEffect(FloatingAnimator a) { animator = a; return this; }
        public FloatingTextBuilder floatingPathEffect(FloatingPathEffect p) { pathEffect = p; return this; }

        /** Both effects must have been set. */
        public FloatingText build() {
            return new FloatingText(this);
        }
    }
}
