/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (v3.0 API),
 * written from the app's calls; the line settings are drawing only and not kept.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The entries of one line.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setLineWidth(float width) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setFillColor(int color) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setCircleColor(int color) {
    }

    public void setHighLightColor(int color) {
    }
}
