/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieEntry (v3.0 API),
 * written from the app's calls.
 */
package com.github.mikephil.charting.data;

/**
 * One pie slice: its value (also returned by {@link #getY()}) and label.
 */
public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    /** The slice value; same as {@link #getY()}. */
    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return mLabel;
    }
}
