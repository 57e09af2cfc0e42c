/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarDataSet (v3.0 API),
 * written from the app's calls; nothing is drawn.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * The bars of a bar chart.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** Drawing only (alpha of a highlighted bar); not kept. */
    public void setHighLightAlpha(int alpha) {
    }
}
