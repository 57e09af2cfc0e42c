/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarLineChartBase (v3.0 API),
 * written from the app's calls: a chart with an x axis and left and right y axes, all kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/**
 * Base of the line and bar charts: holds their three axes.
 *
 * @param <T> the chart-data type
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Drawing only (grid background); not kept. */
    public void setDrawGridBackground(boolean enabled) {
    }
}
