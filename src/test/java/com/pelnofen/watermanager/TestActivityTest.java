/*
 * Builds TestActivity and reads its line chart back: two data sets of 12 entries each, and two
 * left-axis limit lines at 60 and 80, each with its label.
 */
package com.pelnofen.watermanager;

import android.content.Intent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.LineData;
import com.pelnofen.watermanager.views.TestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class TestActivityTest extends AppTestBase {

    @Test
    public void chartHoldsTwoSetsOf12PointsAndLimitLines60And80() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        LineChart chart = activity.findViewById(R.id.linechart_test);
        LineData data = chart.getData();
        assertEquals(2, data.getDataSetCount());
        assertEquals(12, data.getDataSetByIndex(0).getEntryCount());
        assertEquals(12, data.getDataSetByIndex(1).getEntryCount());
        // getLimitLines returns the lines in the order addLimitLine was called, so index 0 is the
        // first line the activity added.
        List<LimitLine> lines = chart.getAxisLeft().getLimitLines();
        assertEquals(2, lines.size());
        assertEquals(60f, lines.get(0).getLimit(), 0f);
        assertEquals("超标线", lines.get(0).getLabel());
        assertEquals(80f, lines.get(1).getLimit(), 0f);
        assertEquals("服务线", lines.get(1).getLabel());
    }
}
