// Stand-in written for this project for the FloatingText library's curved upward path.
package com.ufreedom.uikit.effect;

import android.graphics.Path;
import com.ufreedom.uikit.FloatingPathEffect;

public class CurveFloatingPathEffect implements FloatingPathEffect {
    @Override
    public Path getFloatingPath(float x, float y) {
        Path path = new Path();
        path.moveTo(x, y);
        // An S-shaped rise of 300 px: out to one side, back across, ending above the start.
        path.cubicTo(x - 120, y - 100, x + 120, y - 200, x, y - 300);
        return path;
    }
}
