/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.IValueFormatter
 * (v3.0 API), as the app implements it for its pie data.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Turns an entry's value into the text drawn beside it.
 */
public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
