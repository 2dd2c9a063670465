// Stand-in written for this project for the FloatingText library's path animator: moves the
// view along the path while fading it out.
package com.ufreedom.uikit.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import com.ufreedom.uikit.FloatingAnimator;

public class CurvePathFloatingAnimator implements FloatingAnimator {
    @Override
    public void applyFloatingAnimation(final View view, Path path, final Runnable onEnd) {
        final PathMeasure measure = new PathMeasure(path, false);
        final float[] pos = new float[2];
        ValueAnimator anim = ValueAnimator.ofFloat(0, measure.getLength());
        anim.setDuration(1000);
        anim.addUpdateListener(a -> {
            measure.getPosTan((Float) a.getAnimatedValue(), pos, null);
            view.setTranslationX(pos[0]);
            view.setTranslationY(pos[1]);
            view.setAlpha(1 - a.getAnimatedFraction());
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        });
        anim.start();
    }
}
