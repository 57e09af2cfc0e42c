/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IDataSet
 * (v3.0 API): what every data set offers in this stand-in (entries, colours, draw-values
 * switch), so chart data can be read back.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * A list of entries with its colours.
 *
 * @param <T> the entry type
 */
public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    /** All entries, in order. */
    List<T> getValues();

    List<Integer> getColors();

    void setDrawValues(boolean enabled);
}
