/*
 * Shows a line chart of random data. generateDataLine styles the left axis, adds red and blue
 * limit lines at 60 and 80, and builds two 12-point series. The second series is the first shifted
 * down by 30. onCreate hands the resulting LineData to the chart.
 */
package com.pelnofen.watermanager.views;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.pelnofen.watermanager.databinding.ActivityTestBinding;

import java.util.ArrayList;

public class TestActivity extends Activity {
    private ActivityTestBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The argument 2 appears only in the dataset labels.
        binding.linechartTest.setData(generateDataLine(2));
    }

    private LineData generateDataLine(int cnt) {
        YAxis leftAxis = binding.linechartTest.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        // Asks for five labels without forcing that count, and starts the axis at zero.
        leftAxis.setLabelCount(5, false);
        leftAxis.setStartAtZero(true);

        LimitLine limitLine = new LimitLine(60f, "超标线");
        limitLine.setLineWidth(5f);
        limitLine.setTextSize(8f);
        limitLine.setTextColor(Color.RED);
        limitLine.setLineColor(Color.RED);
        leftAxis.addLimitLine(limitLine);

        LimitLine limitLine2 = new LimitLine(80f, "服务线");
        limitLine2.setLineWidth(5f);
        limitLine2.setTextSize(8f);
        limitLine2.setTextColor(Color.BLUE);
        limitLine2.setLineColor(Color.BLUE);
        leftAxis.addLimitLine(limitLine2);

        ArrayList<Entry> values = new ArrayList<Entry>();

        // 生成一些数据
        for (int i = 0; i < 12; i++) {
            // Math.random()*65 lies in [0,65), and the int cast truncates it to 0–64, so val
            // ranges from 40 to 104.
            int val = (int) (Math.random() * 65) + 40;
            values.add(new Entry(i, val));
        }

        LineDataSet d = new LineDataSet(values, "New DataSet " + cnt + ", (1)");
        d.setLineWidth(2.5f);
        d.setCircleRadius(4.5f);
        d.setHighLightColor(Color.rgb(244, 117, 117));
        d.setDrawValues(false);

        ArrayList<Entry> values2 = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            // Each point of the second series is the first series' value minus 30, giving 10–74;
            // for example 70 becomes 40.
            values2.add(new Entry(i, values.get(i).getY() - 30));
        }

        LineDataSet d2 = new LineDataSet(values2, "New DataSet " + cnt + ", (2)");
        d2.setLineWidth(2.5f);
        d2.setCircleRadius(4.5f);
        d2.setHighLightColor(Color.rgb(244, 117, 117));
        // Only the second set is recoloured, for both its line and its circles; the first keeps
        // the chart's default colour.
        d2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        d2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        d2.setDrawValues(false);

        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        sets.add(d);
        sets.add(d2);

        // Both sets go into one LineData, with d added before d2.
        return new LineData(sets);
    }
}
