/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IBarDataSet
 * (v3.0 API): the data-set type of BarData.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * A data set of a bar chart.
 */
public interface IBarDataSet extends IDataSet<BarEntry> {
}
