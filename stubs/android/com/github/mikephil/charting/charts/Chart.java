/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart (v3.0 API), written
 * from the app's calls. No renderer: a plain View that keeps the data it is given so it can be
 * read back; the other settings are not kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/**
 * Base of the charts: holds the chart data, description and legend.
 *
 * @param <T> the chart-data type
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private T mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the data (null clears it) and redraws. */
    public void setData(T data) {
        mData = data;
        invalidate();
    }

    /** The data last set, or null. */
    public T getData() {
        return mData;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Drawing only (the text shown while there is no data); not kept. */
    public void setNoDataText(String text) {
    }

    /** Drawing only (entry animation); does nothing. */
    public void animateXY(int durationMillisX, int durationMillisY) {
    }
}
