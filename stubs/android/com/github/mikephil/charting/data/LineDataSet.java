/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (v3.0 API),
 * written from the app's calls; nothing is drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The entries of one line, with its line width, fill and circle switches.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float mLineWidth = 1f;
    private boolean mDrawFilled = false;
    private boolean mDrawCircles = true;
    private int mFillColor = Color.BLUE;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    /** Drawing only (point circle size); not kept. */
    public void setCircleRadius(float radius) {
    }

    /** Drawing only (point circle colour); not kept. */
    public void setCircleColor(int color) {
    }

    /** Drawing only (highlight colour); not kept. */
    public void setHighLightColor(int color) {
    }
}
