/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Utils (v3.0 API):
 * only the dp-to-pixel conversion the app calls.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/**
 * Unit helpers.
 */
public final class Utils {

    private Utils() {
    }

    /** Converts dp to pixels with the system display density. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
