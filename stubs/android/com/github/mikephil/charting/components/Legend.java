/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (v3.0 API),
 * written from the app's calls; drawing only, so nothing is kept.
 */
package com.github.mikephil.charting.components;

/**
 * The chart legend: enabled flag (from the base), position and form of its entries.
 */
public class Legend extends ComponentBase {

    /** Where the legend sits (old single-value form). */
    public enum LegendPosition {
        RIGHT_OF_CHART_CENTER
    }

    /** Shape drawn beside each legend entry. */
    public enum LegendForm {
        CIRCLE
    }

    public void setPosition(LegendPosition position) {
    }

    public void setForm(LegendForm form) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }
}
