/*
 * Stand-in for MPAndroidChart's data-set base classes (com.github.mikephil.charting.data.DataSet
 * and the BaseDataSet above it, v3.0 API), written from the app's calls: keeps entries,
 * colours and the draw-values switch.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries with its colours.
 *
 * @param <T> the entry type
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private final List<T> mValues;
    private List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;

    /** Keeps a copy of the given entries; the label is not kept. */
    public DataSet(List<T> values, String label) {
        mValues = new ArrayList<>(values);
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public List<T> getValues() {
        return mValues;
    }

    /** Uses this one colour for every entry. */
    public void setColor(int color) {
        setColors(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = new ArrayList<>(colors);
    }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int color : colors) {
            mColors.add(color);
        }
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    /** Drawing only; not kept. */
    public void setValueTextSize(float size) {
    }
}
