// Stand-in written for this project for the FloatingText library: how a floating text moves.
package com.ufreedom.uikit;

import android.graphics.Path;
import android.view.View;

public interface FloatingAnimator {
    /** Animates view along path and runs onEnd when done. */
    void applyFloatingAnimation(View view, Path path, Runnable onEnd);
}
