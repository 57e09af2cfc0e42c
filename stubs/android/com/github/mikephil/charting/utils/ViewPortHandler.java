/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler (v3.0 API).
 * The app uses it only as a parameter type of IValueFormatter; it holds nothing.
 */
package com.github.mikephil.charting.utils;

/**
 * Placeholder for the chart's drawing area; passed to value formatters.
 */
public class ViewPortHandler {
}
