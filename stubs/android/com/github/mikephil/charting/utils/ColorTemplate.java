/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ColorTemplate (v3.0 API):
 * only the VORDIPLOM_COLORS palette the app reads. The colours are this stand-in's own
 * pastel set, not the library's values.
 */
package com.github.mikephil.charting.utils;

/**
 * Ready-made colour palettes.
 */
public final class ColorTemplate {

    /** A pastel palette of five colours. */
    public static final int[] VORDIPLOM_COLORS = {
            0xFFC0FF8C, 0xFFFFF78C, 0xFFFFD08C, 0xFF8CEAFF, 0xFFFF8C9D
    };

    private ColorTemplate() {
    }
}
