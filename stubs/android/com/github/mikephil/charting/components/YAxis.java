/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (v3.0 API),
 * written from the app's calls; nothing is drawn.
 */
package com.github.mikephil.charting.components;

/**
 * A y axis (left or right): the common axis settings plus the old start-at-zero switch.
 */
public class YAxis extends AxisBase {

    /** Old form of the fixed minimum; not kept. */
    public void setStartAtZero(boolean startAtZero) {
    }
}
