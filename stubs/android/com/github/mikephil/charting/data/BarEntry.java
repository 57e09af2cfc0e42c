/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarEntry (v3.0 API),
 * written from the app's calls.
 */
package com.github.mikephil.charting.data;

/**
 * One bar: its x position and height.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
