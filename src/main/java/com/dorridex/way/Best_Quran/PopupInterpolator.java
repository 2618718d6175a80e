/*
 * Interpolator built with a QuickAction; the curve is a downward parabola in t alone, and owner is
 * only stored.
 */
package com.dorridex.way.Best_Quran;

import android.view.animation.Interpolator;

/**
 * Overshoots to 1.2 near t = 0.71, then settles at about 1.0.
 */
final class PopupInterpolator implements Interpolator {
    final QuickAction owner;

    PopupInterpolator(QuickAction quickAction) {
        owner = quickAction;
    }

    @Override
    public final float getInterpolation(float t) {
        // At t = 0, inner is -1.1 and the result is -0.01; at t = 1, inner is 0.45 and the result
        // is 0.9975.
        final float inner = t * 1.55f - 1.1f;
        return 1.2f - inner * inner;
    }
}
