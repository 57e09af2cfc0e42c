/*
 * Fills a pager page from the static fields of DataCache. When threshold data is present and no
 * error is flagged, init turns the cached percentages into a horizontal chart. It also builds a
 * single line chart, a two-series line chart and a bar chart, and sets the warning and leak
 * indicators; otherwise it shows the no-data panel. Each chart builder sets up its chart's axes as
 * a side effect and returns the data, so all of them need the binding that onCreateView inflates
 * first. The nodata task, registered with HandlerController, swaps the panels back to the no-data
 * view.
 */
package com.pelnofen.watermanager.views;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.pelnofen.watermanager.R;
import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.databinding.ViewpagerItembBinding;
import com.pelnofen.watermanager.utils.HandlerController;
import com.pelnofen.watermanager.utils.HandlerTask;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class BFragment extends Fragment {
    private ViewpagerItembBinding binding;
    private AnimationDrawable animation;
    private ArrayList<Integer> percentList = new ArrayList<>();
    /**
     * Its doTask hides the data layout and shows the no-data layout. It dereferences binding, so
     * it only works once onCreateView has run.
     */
    HandlerTask nodata = new HandlerTask() {
        @Override
        public void doTask(Message msg) {

            binding.llHasdata.setVisibility(View.GONE);

            binding.llNodata.setVisibility(View.VISIBLE);

        }
    };

    /**
     * The binding must be inflated before init, because init and every chart builder read and
     * write views through it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ViewpagerItembBinding.inflate(inflater, container, false);

        init();
        return binding.getRoot();
    }

    public void init() {



        // Content is shown only if the micro threshold string is non-empty and the error flag is
        // clear. In every other case, the else branch leaves only the no-data panel visible.
        if(!TextUtils.isEmpty(DataCache.cache_microThreshold) && !DataCache.isCache_error){
            // The list is cleared first so a repeated init does not append to the values of a
            // previous call.
            percentList.clear();
            // Each percent string has its "%" removed and is parsed as an int, e.g. "45%" becomes
            // 45. A value that is still not an integer throws NumberFormatException out of init.
            percentList.add(Integer.parseInt(DataCache.cache_Percent.getOnePercent().replaceAll("%","")));
            percentList.add(Integer.parseInt(DataCache.cache_Percent.getTwoPercent().replaceAll("%","")));
            percentList.add(Integer.parseInt(DataCache.cache_Percent.getThreePercent().replaceAll("%","")));
            percentList.add(Integer.parseInt(DataCache.cache_Percent.getFourPercent().replaceAll("%","")));

            // Only a count of exactly 5 shows the fifth level and adds a fifth value. Any other
            // count hides it and keeps the list at four entries.
            if(DataCache.cache_percent_num == 5){
                binding.fiveLevel.setVisibility(View.VISIBLE);
                binding.fiveLevelText.setVisibility(View.VISIBLE);
                percentList.add(Integer.parseInt(DataCache.cache_Percent.getFivePercent().replaceAll("%","")));
            }else{
                binding.fiveLevel.setVisibility(View.GONE);
                binding.fiveLevelText.setVisibility(View.GONE);
            }

            // These calls hand the 4 or 5 values to the horizontal chart, then invalidate and
            // request layout so it is redrawn and re-measured with them.
            binding.horizontalChart.setRefresh(true);
            binding.horizontalChart.setData(percentList);
            binding.horizontalChart.invalidate();
            binding.horizontalChart.requestLayout();

            binding.setCollectDataInfo(DataCache.cache_collect);

            // Each setData call runs a builder that also configures that chart's axes, legend and
            // description before the data is attached.
            binding.linechartSingle.setData(generateDataLine());


            binding.linechartDouble.setData(getDoubleDataLine());

            binding.barchart.setData(generateDataBar());

            binding.setPercentInfo(DataCache.cache_Percent);

            // The cast assumes the image's drawable is an AnimationDrawable. It is read again once
            // the state image is swapped below, so the animation started is the one shown.
            animation = (AnimationDrawable)binding.imageWarnStatus.getDrawable() ;

            // If no collect record is cached, the warning section is skipped and a toast shows the
            // current position instead.
            if(DataCache.cache_collect != null){
                if (!TextUtils.isEmpty(DataCache.cache_collect.getWarnStatus())) {
                    // A warn status of "0" selects the first colour, text and state1 image. Any
                    // other non-empty value selects the second colour, text and state2.
                    binding.txtWarnStatusTitle.setBackgroundColor(DataCache.cache_collect.getWarnStatus().equals("0") ? 0xFF0FC590 : 0xFFFFA047);
                    binding.txtWarnStatus.setText(DataCache.cache_collect.getWarnStatus().equals("0") ? "水质安全" : "预警中" );
                    binding.txtWarnStatus.setTextColor(DataCache.cache_collect.getWarnStatus().equals("0") ?  0xFF0FC590 : 0xFFFFA047);
                    if(DataCache.cache_collect.getWarnStatus().equals("0")){
                        binding.imageWarnStatus.setImageResource(R.drawable.state1);
                    }else{
                        binding.imageWarnStatus.setImageResource(R.drawable.state2);
                    }
                    animation = (AnimationDrawable) binding.imageWarnStatus.getDrawable();


                    // Posting start() defers it to the view's message queue, so it runs after
                    // onCreateView has returned rather than during inflation.
                    binding.imageWarnStatus.post(new Runnable() {
                        @Override
                        public void run() {
                            animation .start();
                        }
                    });
                }
            }else{
                Toast.makeText(getActivity(),"异常数据："+DataCache.cache_currentPostion,Toast.LENGTH_SHORT).show();
            }

            // The leak fields are also null-checked, because the warning branch above only shows a
            // toast and does not stop execution. An "0" leak flag picks the first text, colour and
            // bottom_state1_ icon.
            if(DataCache.cache_collect != null && !TextUtils.isEmpty(DataCache.cache_collect.getIsLeak())){
                binding.txtIsLeak.setText(DataCache.cache_collect.getIsLeak().equals("0") ? "正常"  : "异常");
                binding.txtIsLeak.setTextColor(DataCache.cache_collect.getIsLeak().equals("0") ? 0xFF0FC590  : 0xFFFFA047);
                binding.imageIsLeak.setImageResource(DataCache.cache_collect.getIsLeak().equals("0") ? R.mipmap.bottom_state1_  :  R.mipmap.bottom_state2);
            }

            binding.txteQuipSortName.setText(DataCache.cache_equipSortName);

            binding.llHasdata.setVisibility(View.VISIBLE);
            binding.llNodata.setVisibility(View.GONE);

            // The task is registered only on the has-data path, under the key "nodatab".
            HandlerController.setHandlerTask("nodatab",nodata);

        }else{
            binding.llHasdata.setVisibility(View.GONE);
            binding.llNodata.setVisibility(View.VISIBLE);
        }




    }




    /**
     * Builds the single line chart from the cached micro data. Both threshold strings must parse
     * as floats, or NumberFormatException is thrown.
     */
    private LineData generateDataLine() {

        binding.linechartSingle.getDescription().setEnabled(false);
        binding.linechartSingle.setDrawGridBackground(false);
        //最右边y坐标轴
        binding.linechartSingle.getAxisRight().setEnabled(false);

        Legend l = binding.linechartSingle.getLegend();
        l.setEnabled(false);

        MyXFormatter formatter = new MyXFormatter(DataCache.cache_microData.getMicroCollectTimeList());

        XAxis xAxis = binding.linechartSingle.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(4f,500f,0);//设置线型样式
        // The label count is forced to the number of collect times, so each time string gets one
        // label through MyXFormatter.
        xAxis.setLabelCount(DataCache.cache_microData.getMicroCollectTimeList().length, true);
        xAxis.setTextSize(6);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setValueFormatter(formatter);

        YAxis leftAxis = binding.linechartSingle.getAxisLeft();
        leftAxis.setGridColor(0xFF06377E);
        leftAxis.setDrawLabels(false);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setLabelCount(4, false);
        leftAxis.setStartAtZero(true);

        float m_threshold = Float.parseFloat(DataCache.cache_microThreshold);
        float m_warnning = Float.parseFloat(DataCache.cache_microWarnUpper);

        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        // The axis top is 1.2 times the threshold, e.g. a threshold of 50 gives a maximum of 60,
        // so the threshold line sits below the top edge.
        leftAxis.setAxisMaximum(m_threshold*1.2f);
        Log.d("TAG","我的线条位置："+m_threshold+"=="+m_warnning);

        //画上限线
        LimitLine ll2 = new LimitLine(m_threshold,"超标线");
        ll2.setLineWidth(1f);

        ll2.setTextSize(5f);
        ll2.setTextColor(0xFFFE6101);
        ll2.setLineColor(0xFFFE6101);
        leftAxis.addLimitLine(ll2);

        //画下限线
        LimitLine ll = new LimitLine(m_warnning, "服务线");
        ll.setLineWidth(1f);
        // When the two lines are within 20 of each other and the lower one is above 20, its label
        // moves below the line. For example, a threshold of 100 and a warn value of 85 give a gap
        // of 15, so the label goes to RIGHT_BOTTOM.
        if((m_threshold - m_warnning) <=20 && m_warnning > 20){
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        }

        ll.setTextSize(5f);
        ll.setTextColor(0xFFFFA047);
        ll.setLineColor(0xFFFFA047);
        leftAxis.addLimitLine(ll);




        ArrayList<Entry> entries = new ArrayList<>();

        // The array index is used as the x value, which is what MyXFormatter receives when it
        // chooses the time label.
        for (int i = 0; i < DataCache.cache_microData.getMicroPercentList().length; i += 1) {
            float value = Float.parseFloat(DataCache.cache_microData.getMicroPercentList()[i]);
            entries.add(new Entry(i, value));

        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(entries, "");


        set1.setLineWidth(2f);
        set1.setDrawValues(false);
        set1.setDrawFilled(true);
        set1.setDrawCircles(false);

        set1.setColor(0xFF1696FF);
        set1.setFillColor(0xFF1695FF);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        return new LineData(dataSets);
    }

    /**
     * Builds two series from the cached TDS data, raw results in the first colour and purified
     * results in the second, sharing one x axis of collect times.
     */
    private LineData getDoubleDataLine() {
        // The two lengths are taken separately, so the two series can have different numbers of
        // points.
        int plotCount = DataCache.cache_tdsData.getTdsRawResultList().length;
        int plotCount1 = DataCache.cache_tdsData.getTdsPurResultList().length;

        binding.linechartDouble.getLegend().setEnabled(false);
        binding.linechartDouble.getDescription().setEnabled(true);
        binding.linechartDouble.setDrawGridBackground(false);
        binding.linechartDouble.getAxisRight().setEnabled(false);
        binding.linechartDouble.getDescription().setText("mg/L");
        binding.linechartDouble.getDescription().setTextColor(Color.WHITE);
        //调整字体位置
        binding.linechartDouble.getDescription().setPosition(Utils.convertDpToPixel(25), 10);

        MyXFormatter formatter = new MyXFormatter(DataCache.cache_tdsData.getTdsCollectTimeList());

        //设置表格的参数：
        XAxis xAxis = binding.linechartDouble.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(3f,500f,0);//设置线型样式
        // Five labels are forced here regardless of how many points exist, unlike the single
        // chart, which uses the time-list length.
        xAxis.setLabelCount(5, true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(6);
        xAxis.setValueFormatter(formatter);

        YAxis leftAxis = binding.linechartDouble.getAxisLeft();
        leftAxis.setTextSize(6);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setGridColor(0xFF06377E);
        leftAxis.setLabelCount(4, true);

        //原始水的赋值
        ArrayList<Entry> entries = new ArrayList<>();

        // A value that fails to parse ends the loop and keeps only the points before it, e.g.
        // ["1","x","3"] yields just the point at x=0.
        for (int i = 0; i < plotCount; i++) {
            try{
                float value = Float.parseFloat(DataCache.cache_tdsData.getTdsRawResultList()[i]);
                entries.add(new Entry(i, value));
            }catch (Exception e){
                break;
            }

        }
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(entries, "");


        set1.setLineWidth(2f);
        set1.setDrawCircles(false);
        set1.setColor(0xFF0FC590);
        set1.setFillColor(0xFF0FC590);
        set1.setDrawValues(false);

        ArrayList<Entry> entries1 = new ArrayList<>();

        for (int i = 0; i < plotCount1; i++) {

            try{
                float value1 = Float.parseFloat(DataCache.cache_tdsData.getTdsPurResultList()[i]);
                entries1.add(new Entry(i, value1));
            }catch (Exception e){
                break;
            }


        }
        // create a dataset and give it a type
        LineDataSet set2 = new LineDataSet(entries1, "");


        set2.setLineWidth(2f);
        set2.setDrawCircles(false);
        set2.setColor(0xFF1696FF);
        set2.setFillColor(0xFF1696FF);
        set2.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // A series is added only if it has at least one point. If both are empty, the returned
        // LineData has no data sets.
        if(entries.size() >0){
            dataSets.add(set1);
        }
        if(entries1.size() >0){
            dataSets.add(set2);
        }


        return new LineData(dataSets);
    }


    /**
     * Builds the bar chart from the cached flow data, one bar per result, with the collect times
     * as x labels.
     */
    private BarData generateDataBar() {
        int count = DataCache.cache_flowData.getFlowResultList().length;
        String[] flowXval = DataCache.cache_flowData.getFlowCollectTimeList();

        Legend l = binding.barchart.getLegend();
        l.setEnabled(false);
        binding.barchart.getDescription().setEnabled(true);
        binding.barchart.setDrawGridBackground(false);
        //最右边y坐标轴
        binding.barchart.getAxisRight().setEnabled(false);

        binding.barchart.getDescription().setText("L");
        binding.barchart.getDescription().setTextColor(Color.WHITE);
        //调整字体位置
        binding.barchart.getDescription().setPosition(Utils.convertDpToPixel(15), 10);


        MyXFormatter xAxisFormatter = new MyXFormatter(flowXval);
        XAxis xAxis = binding.barchart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(4f,500f,0);
        // The label count is set to the bar count only for up to 7 bars; with more bars the
        // chart's own default applies.
        if(count <= 7){
            xAxis.setLabelCount(count, false);
        }

        xAxis.setTextSize(6);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = binding.barchart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setGridColor(0xFF06377E);
        leftAxis.setTextSize(6);
        leftAxis.setStartAtZero(false);
        leftAxis.setAxisMinimum(0); // this replaces setStartAtZero(true)
        leftAxis.setStartAtZero(true);

        ArrayList<BarEntry> entries = new ArrayList<>();

        // US symbols keep '.' as the decimal separator, which Float.parseFloat below requires
        // whatever the device locale.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        for (int i = 0; i < count; i++) {
            // Each raw value is divided by 1000 and rounded to two decimals, e.g. "1234" becomes
            // 1.234, then "1.23", then 1.23f.
            Double dv = Double.parseDouble(DataCache.cache_flowData.getFlowResultList()[i])/1000;
            String flowVal = df.format(dv);
            entries.add(new BarEntry(i, Float.parseFloat(flowVal)));


        }

        // create a dataset and give it a type
        BarDataSet set1 = new BarDataSet(entries, "");
        // A value text size of 0 keeps the numbers from being drawn on the bars.
        set1.setValueTextSize(0);
        set1.setColors(new int[]{0xFF0FC590});

        set1.setHighLightAlpha(255);


        // create a data object with the data sets
        BarData data = new BarData(set1);
        // The width is in x units, so each bar fills half the gap between neighbouring indices.
        data.setBarWidth(0.5f); // set custom bar width
        return data;
    }


}
