// Stand-in written for this project for the FloatingText library: the path a floating text follows.
package com.ufreedom.uikit;

import android.graphics.Path;

public interface FloatingPathEffect {
    /** Path in overlay coordinates starting at (startX, startY). */
    Path getFloatingPath(float startX, float startY);
}
