/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IPieDataSet
 * (v3.0 API): the data-set type of PieData.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

/**
 * A data set of a pie chart.
 */
public interface IPieDataSet extends IDataSet<PieEntry> {
}
