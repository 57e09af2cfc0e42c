/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (v3.0 API),
 * written from the app's calls; nothing is drawn.
 */
package com.github.mikephil.charting.components;

/**
 * A y axis (left or right): the common axis settings plus the old start-at-zero switch.
 */
public class YAxis extends AxisBase {

    /**
     * Old form of the fixed minimum: true fixes the minimum at 0, false drops a fixed minimum.
     */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0f);
        } else {
            resetAxisMinimum();
        }
    }
}
