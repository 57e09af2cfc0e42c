/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (v3.0 API),
 * written from the app's calls; nothing is drawn.
 */
package com.github.mikephil.charting.components;

/**
 * The x axis: the common axis settings plus the side it sits on.
 */
public class XAxis extends AxisBase {

    /** Where the x axis sits. */
    public enum XAxisPosition {
        BOTTOM
    }

    /** Drawing only; not kept. */
    public void setPosition(XAxisPosition position) {
    }

    /** Drawing only (label placement at the edges); not kept. */
    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
