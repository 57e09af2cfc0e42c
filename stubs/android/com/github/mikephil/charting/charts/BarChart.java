/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (v3.0 API):
 * an XML-inflatable View keeping its BarData and axes; nothing is drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

/**
 * A bar chart.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
