/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarData (v3.0 API),
 * written from the app's calls.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;

/**
 * The bar sets of a bar chart.
 */
public class BarData extends ChartData<IBarDataSet> {

    public BarData(IBarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    /** Drawing only; not kept. */
    public void setBarWidth(float width) {
    }
}
