/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (v3.0 API),
 * written from the app's calls: keeps the limit lines so they can be read back; the other
 * settings are drawing only and not kept.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Common axis settings: grid, labels, label count, fixed minimum/maximum, value formatter
 * and limit lines.
 */
public abstract class AxisBase extends ComponentBase {

    private final List<LimitLine> mLimitLines = new ArrayList<>();

    public void setGridColor(int color) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    /** The limit lines in the order they were added. */
    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }
}
