/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieData (v3.0 API),
 * written from the app's calls.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.Collections;

/**
 * The single slice set of a pie chart.
 */
public class PieData extends ChartData<IPieDataSet> {

    public PieData(IPieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public IPieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
