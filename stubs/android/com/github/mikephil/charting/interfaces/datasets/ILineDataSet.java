/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.ILineDataSet
 * (v3.0 API): the element type of the app's List<ILineDataSet>.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * A data set of a line chart.
 */
public interface ILineDataSet extends IDataSet<Entry> {
}
