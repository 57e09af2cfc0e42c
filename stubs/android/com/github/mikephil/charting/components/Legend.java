/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (v3.0 API),
 * written from the app's calls; nothing is drawn.
 */
package com.github.mikephil.charting.components;

/**
 * The chart legend: enabled flag (from the base), position and form of its entries.
 */
public class Legend extends ComponentBase {

    /** Where the legend sits (old single-value form). */
    public enum LegendPosition {
        BELOW_CHART_LEFT, RIGHT_OF_CHART_CENTER
    }

    /** Shape drawn beside each legend entry. */
    public enum LegendForm {
        SQUARE, CIRCLE
    }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm mForm = LegendForm.SQUARE;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }

    /** Drawing only (space between entries); not kept. */
    public void setXEntrySpace(float space) {
    }

    /** Drawing only (space between rows); not kept. */
    public void setYEntrySpace(float space) {
    }
}
