/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData (v3.0 API),
 * written from the app's calls.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The lines of a line chart (the list may be empty).
 */
public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
