/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.LimitLine (v3.0 API),
 * written from the app's calls: keeps its value and label; the drawing settings are not kept.
 */
package com.github.mikephil.charting.components;

/**
 * A horizontal line at a value of an axis, with a label.
 */
public class LimitLine extends ComponentBase {

    /** Where the label sits against the line. */
    public enum LimitLabelPosition {
        RIGHT_BOTTOM
    }

    private final float mLimit;
    private final String mLabel;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLineWidth(float width) {
    }

    public void setLineColor(int color) {
    }

    public void setLabelPosition(LimitLabelPosition position) {
    }
}
