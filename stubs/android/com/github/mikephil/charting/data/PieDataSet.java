/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet (v3.0 API),
 * written from the app's calls; nothing is drawn.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * The slices of a pie chart.
 */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Drawing only (gap between slices); not kept. */
    public void setSliceSpace(float space) {
    }

    /** Drawing only (how far a selected slice moves out); not kept. */
    public void setSelectionShift(float shift) {
    }
}
