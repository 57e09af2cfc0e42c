/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (v3.0 API):
 * an XML-inflatable View keeping its LineData and axes; nothing is drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

/**
 * A line chart.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
