/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (v3.0 API):
 * an XML-inflatable View keeping its PieData; the pie settings the app gives it are
 * drawing only and not kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/**
 * A pie (or ring) chart.
 */
public class PieChart extends Chart<PieData> {

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setHoleColor(int color) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setCenterText(CharSequence text) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }
}
