/*
 * Fills one view-pager page from static DataCache fields: a percent bar view, water-warning and
 * leak status, and three MPAndroidChart charts (microbe line, raw and purified TDS lines, flow
 * bars). onCreateView inflates the binding and then runs init. init shows the data panel only when
 * the microbe threshold string is non-empty, and otherwise shows the no-data panel. Each chart
 * builder configures the axes of its bound chart as a side effect and returns the data that init
 * passes to setData. A registered HandlerTask can later switch the page to the no-data panel.
 */
package com.pelnofen.watermanager.views;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.pelnofen.watermanager.databinding.ViewpagerItemBinding;
import com.pelnofen.watermanager.utils.HandlerController;
import com.pelnofen.watermanager.utils.HandlerTask;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 已被取代
 */
@Deprecated
public class AFragment extends Fragment {

    /**
     * Set in onCreateView before init runs, and every other method reads its views through it, so
     * none of them may run before inflation.
     */
    private ViewpagerItemBinding binding;
    /**
     * Kept in a field because the runnable posted in init reads it later, after init has returned.
     */
    private AnimationDrawable animation;
    /**
     * Reused across calls to init, which clears it first so the values from an earlier call are
     * not appended to.
     */
    private ArrayList<Integer> percentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = ViewpagerItemBinding.inflate(inflater, container, false);
        init();
        return binding.getRoot();
    }


    /**
     * When the threshold is non-empty, cache_Percent, cache_microData, cache_tdsData,
     * cache_flowData and cache_microWarnUpper must all be set, and their strings must be numeric.
     * A parse failure here throws out of onCreateView.
     */
    public void init() {
        if (!TextUtils.isEmpty(DataCache.cache_microThreshold)) {
            percentList.clear();
            // Strips every "%" before parsing, so "35%" gives 35. A value such as "35.5%" still
            // throws NumberFormatException from parseInt.
            percentList.add(Integer.parseInt(DataCache.cache_Percent.getOnePercent().replaceAll("%", "")));
            percentList.add(Integer.parseInt(DataCache.cache_Percent.getTwoPercent().replaceAll("%", "")));
            percentList.add(Integer.parseInt(DataCache.cache_Percent.getThreePercent().replaceAll("%", "")));
            percentList.add(Integer.parseInt(DataCache.cache_Percent.getFourPercent().replaceAll("%", "")));
            // Only a count of exactly 5 adds the fifth value and shows its bar and label. Any
            // other count leaves four values and hides both views.
            if (DataCache.cache_percent_num == 5) {
                binding.fiveLevel.setVisibility(View.VISIBLE);
                binding.fiveLevelText.setVisibility(View.VISIBLE);
                percentList.add(Integer.parseInt(DataCache.cache_Percent.getFivePercent().replaceAll("%", "")));
            } else {
                binding.fiveLevel.setVisibility(View.GONE);
                binding.fiveLevelText.setVisibility(View.GONE);
            }
            // The list is handed over, then invalidate and requestLayout are called, so the custom
            // chart redraws and remeasures with the new values.
            binding.horizontalChart.setRefresh(true);
            binding.horizontalChart.setData(percentList);
            binding.horizontalChart.invalidate();
            binding.horizontalChart.requestLayout();
            // cache_collect is bound here even when it is null; the null case is checked only
            // below.
            binding.setCollectDataInfo(DataCache.cache_collect);
            binding.linechartSingle.setData(generateDataLine());//微生物
            binding.linechartDouble.setData(getDoubleDataLine());//TDS
            binding.barchart.setData(generateDataBar());//流量计数据

            binding.setPercentInfo(DataCache.cache_Percent);

            // The drawable in place at inflation; it is read again once state1 or state2 is set
            // below, so the animation started is the one on screen.
            animation = (AnimationDrawable) binding.imageWarnStatus.getDrawable();

            // A null cache_collect skips both status blocks and instead shows a toast with the
            // current position.
            if (DataCache.cache_collect != null) {
                if (!TextUtils.isEmpty(DataCache.cache_collect.getWarnStatus())) {
                    //水质状态
                    binding.txtWarnStatusTitle.setBackgroundColor(DataCache.cache_collect.getWarnStatus().equals("0") ? 0xFF0FC590 : 0xFFFFA047);
                    binding.txtWarnStatus.setText(DataCache.cache_collect.getWarnStatus().equals("0") ? "水质安全" : "预警中");
                    binding.txtWarnStatus.setTextColor(DataCache.cache_collect.getWarnStatus().equals("0") ? 0xFF0FC590 : 0xFFFFA047);

                    if (DataCache.cache_collect.getWarnStatus().equals("0")) {
                        binding.imageWarnStatus.setImageResource(R.drawable.state1);
                    } else {
                        binding.imageWarnStatus.setImageResource(R.drawable.state2);
                    }
                    // Read again because setImageResource replaced the drawable, so the earlier
                    // reference would animate an image that is no longer shown.
                    animation = (AnimationDrawable) binding.imageWarnStatus.getDrawable();

                    // Posting delays start() until the view's message queue runs it, after the
                    // current creation pass, rather than calling it during onCreateView.
                    binding.imageWarnStatus.post(new Runnable() {
                        @Override
                        public void run() {
                            animation.start();
                        }
                    });
                }

            } else {
                Toast.makeText(getActivity(), "异常数据：" + DataCache.cache_currentPostion, Toast.LENGTH_SHORT).show();
            }
            // Same rule as the warning status: "0" shows "正常" with the first image, and any other
            // non-empty value shows "异常" with the second.
            if (DataCache.cache_collect != null && !TextUtils.isEmpty(DataCache.cache_collect.getIsLeak())) {
                //泄露状态
                binding.txtIsLeak.setText(DataCache.cache_collect.getIsLeak().equals("0") ? "正常" : "异常");
                binding.txtIsLeak.setTextColor(DataCache.cache_collect.getIsLeak().equals("0") ? 0xFF0FC590 : 0xFFFFA047);
                binding.imageIsLeak.setImageResource(DataCache.cache_collect.getIsLeak().equals("0") ? R.mipmap.bottom_state1_ : R.mipmap.bottom_state2);

            }

            binding.txteQuipSortName.setText(DataCache.cache_equipSortName);


            // Both panels are set explicitly, because this view may have shown the no-data state
            // before.
            binding.llHasdata.setVisibility(View.VISIBLE);
            binding.llNodata.setVisibility(View.GONE);

            // Registers under the shared "nodatab" key that DataActivity sends, so a later
            // registration with the same key by another instance is expected to take over.
            HandlerController.setHandlerTask("nodatab", nodata);


        } else {

            binding.llHasdata.setVisibility(View.GONE);
            binding.llNodata.setVisibility(View.VISIBLE);

        }


    }


    /**
     * Runs when a message arrives for the key registered in init. It touches binding, so it relies
     * on the view having been created.
     */
    HandlerTask nodata = new HandlerTask() {
        @Override
        public void doTask(Message msg) {
            binding.llHasdata.setVisibility(View.GONE);
            binding.llNodata.setVisibility(View.VISIBLE);
        }
    };


    /**
     * 生成微生物
     */
    private LineData generateDataLine() {
        // Also styles linechartSingle as a side effect. Every value in the microbe list is parsed
        // with no catch, so one non-numeric entry throws, unlike the TDS loops.
        binding.linechartSingle.getDescription().setEnabled(false);
        binding.linechartSingle.setDrawGridBackground(false);
        binding.linechartSingle.getAxisRight().setEnabled(false);
        binding.linechartSingle.getLegend().setEnabled(false);
        MyXFormatter xAxisFormatter = new MyXFormatter(DataCache.cache_microData.getMicroCollectTimeList());
        XAxis xAxis = binding.linechartSingle.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(4f, 500f, 0f);
        // One forced label per collect time, so the label count follows the length of the time
        // list.
        xAxis.setLabelCount(DataCache.cache_microData.getMicroCollectTimeList().length, true);
        xAxis.setTextSize(6f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setValueFormatter(xAxisFormatter);


        YAxis axis = binding.linechartSingle.getAxisLeft();

        axis.setGridColor(0xFF06377E);
        axis.setDrawLabels(false);
        axis.setTextColor(Color.WHITE);
        axis.setLabelCount(4, false);

        axis.setStartAtZero(true);

        // Both values are parsed from strings and throw on non-numeric text. Only the threshold is
        // checked for emptiness in init.
        float warnThreadHold = Float.parseFloat(DataCache.cache_microThreshold);//超标线
        float warnLine = Float.parseFloat(DataCache.cache_microWarnUpper);//服务线

        axis.setAxisMinimum(0f); //Y轴从0开始
        // The top of the axis is 1.2 times the threshold. For example, a threshold of 100 gives a
        // range of 0 to 120, so the threshold line sits below the top edge.
        axis.setAxisMaximum(1.2f * warnThreadHold); //设置Y轴的最大值,超标值的1.2倍展示

        //超标线
        LimitLine threadHoldLine = new LimitLine(warnThreadHold, "超标线");
        threadHoldLine.setLineWidth(1f);
        threadHoldLine.setTextSize(5f);
        threadHoldLine.setTextColor(0xFFFE6101);
        threadHoldLine.setLineColor(0xFFFE6101);
        axis.addLimitLine(threadHoldLine);

        //服务线
        LimitLine WarnLine = new LimitLine(warnLine, "服务线");

        if (warnThreadHold - warnLine <= 20 && warnLine > 20) {
             WarnLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        }

        WarnLine.setLineWidth(1f);
        WarnLine.setTextSize(5f);
        WarnLine.setTextColor(0xFFFFA047);
        WarnLine.setLineColor(0xFFFFA047);
        axis.addLimitLine(WarnLine);

        //可以为坐标填充值，来设置坐标点
        ArrayList<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < DataCache.cache_microData.getMicroPercentList().length; i++) {
            // The x value is the list index, and MyXFormatter turns each index back into the
            // matching collect time.
            values.add(new Entry(i, Float.parseFloat(DataCache.cache_microData.getMicroPercentList()[i])));
        }
        //创建设置数据
        LineDataSet linedataset = new LineDataSet(values, "");
        linedataset.setLineWidth(2f);
        linedataset.setDrawValues(false);
        linedataset.setDrawFilled(true);
        linedataset.setDrawCircles(false);
        linedataset.setColor(0xFF1696FF);
        linedataset.setFillColor(0xFF1695FF);
        //保存LineDataSet集合
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(linedataset);
        //创建LineData对象 属于LineChart折线图的数据集合
        return new LineData(dataSets);
    }


    /**
     * 生成双重折线(TDS)
     */
    private LineData getDoubleDataLine() {
        //原水个数
        int numOneDataList = DataCache.cache_tdsData.getTdsRawResultList().length;
        //净水个数
        int numTwoDataList = DataCache.cache_tdsData.getTdsPurResultList().length;

        //数据组件
        binding.linechartDouble.getLegend().setEnabled(false);//不显示图例
        // The TDS chart keeps its description, set to the unit "mg/L", while the legend and the
        // right axis are hidden.
        binding.linechartDouble.getDescription().setEnabled(true);
        binding.linechartDouble.setDrawGridBackground(false);//不绘制网格
        binding.linechartDouble.getAxisRight().setEnabled(false);//不显示右Y轴
        binding.linechartDouble.getDescription().setText("mg/L");//设置描述信息
        binding.linechartDouble.getDescription().setTextColor(Color.WHITE);//白色

        // The x offset is converted from dp, but the y value 25 is passed as raw pixels.
        binding.linechartDouble.getDescription().setPosition(Utils.convertDpToPixel(25), 25);

        MyXFormatter xAxisFormatter = new MyXFormatter(DataCache.cache_tdsData.getTdsCollectTimeList());
        //横坐标
        XAxis xAxis = binding.linechartDouble.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//横坐标显示底部
        xAxis.setDrawAxisLine(true);//绘制横坐标轴线
        xAxis.setDrawGridLines(true); //绘制横坐标网格线
        xAxis.enableGridDashedLine(4f, 500f, 0f);
        // Always forces 5 labels, whatever the number of collect times.
        xAxis.setLabelCount(5, true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(6f);
        xAxis.setValueFormatter(xAxisFormatter); //设置自定义横坐标格式

        //左边为Y轴
        YAxis axis = binding.linechartDouble.getAxisLeft();
        axis.setTextSize(6f);
        axis.setTextColor(Color.WHITE);
        axis.setGridColor(0xFF06377E);//Y轴网格颜色
        axis.setLabelCount(3, false);


        //第一组折线
        ArrayList<Entry> valuesOne = new ArrayList<>();
        // Parsing stops at the first non-numeric entry and keeps the entries before it. For
        // example, ["1.2","x","3"] gives a single entry.
        for (int i = 0; i < numOneDataList; i++) {
            try {
                valuesOne.add(new Entry(i, Float.parseFloat(DataCache.cache_tdsData.getTdsRawResultList()[i])));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                break;
            }
        }

        //对一组折线数据集合是进行设置
        LineDataSet linedatasetOne = new LineDataSet(valuesOne, "");
        linedatasetOne.setLineWidth(2f);
        linedatasetOne.setDrawCircles(false);
        linedatasetOne.setColor(0xFF0FC590);
        linedatasetOne.setFillColor(0xFF0FC590);
        linedatasetOne.setDrawValues(false);


        //第二组折线
        ArrayList<Entry> valuesTwo = new ArrayList<>();
        for (int i = 0; i < numTwoDataList; i++) {
            try {
                valuesTwo.add(new Entry(i, Float.parseFloat(DataCache.cache_tdsData.getTdsPurResultList()[i])));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                break;
            }
        }
        //对二组折线数据集合是进行设置
        LineDataSet linedatasetTwo = new LineDataSet(valuesTwo, "");
        linedatasetTwo.setLineWidth(2f);
        linedatasetTwo.setDrawCircles(false);
        linedatasetTwo.setColor(0xFF1696FF);
        linedatasetTwo.setFillColor(0xFF1696FF);
        linedatasetTwo.setDrawValues(false);//不显示具体的值

        //保存LineDataSet集合
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        //添加到数据源中
        if (valuesOne.size() > 0) {
            // An empty series is left out, so the LineData may hold zero, one or two sets. When
            // only the purified series is present, it becomes the first set.
            dataSets.add(linedatasetOne);
        }

        if (valuesTwo.size() > 0) {
            dataSets.add(linedatasetTwo);
        }

        return new LineData(dataSets);
    }

    /**
     * 生成流量计
     */
    private BarData generateDataBar() {

        // Flow values come from the same cache object as the collect times used for the x labels.
        // Any non-numeric value throws, because there is no catch.
        int numBarDataList = DataCache.cache_flowData.getFlowResultList().length;
        String[] collectTimeList = DataCache.cache_flowData.getFlowCollectTimeList();
        //数据组件
        binding.barchart.getLegend().setEnabled(false);//不显示图例
        binding.barchart.getDescription().setEnabled(true);//显示描述
        binding.barchart.setDrawGridBackground(false);//设置不显示背景
        binding.barchart.getAxisRight().setEnabled(false);//不显示右边的Y轴，默认显示
        binding.barchart.getDescription().setText("L");//设置描述信息
        binding.barchart.getDescription().setTextColor(Color.WHITE);//白色
        binding.barchart.getDescription().setPosition(Utils.convertDpToPixel(15), 25);

        MyXFormatter xAxisFormatter = new MyXFormatter(collectTimeList);
        //横坐标
        XAxis xAxis = binding.barchart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//横坐标显示底部
        xAxis.setDrawAxisLine(true);//绘制横坐标轴线
        xAxis.setDrawAxisLine(true);//绘制横坐标轴线
        xAxis.setDrawGridLines(true); // 绘制横坐标网格线
        xAxis.enableGridDashedLine(4f, 500f, 0f);


        xAxis.setTextSize(6f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setValueFormatter(xAxisFormatter); //设置自定义横坐标格式

        //左边为Y轴
        YAxis axis = binding.barchart.getAxisLeft();
        axis.setTextColor(Color.WHITE);//刻度字体颜色
        axis.setGridColor(0xFF06377E);//Y轴网格颜色

        axis.setTextSize(6f);
        // Ending with setStartAtZero(true) after setAxisMinimum(0f) leaves the axis minimum at
        // zero, so the earlier false call has no lasting effect.
        axis.setStartAtZero(false);
        //设置Y轴从0起跳
        axis.setAxisMinimum(0f);
        axis.setStartAtZero(true);


        //可以为坐标填充值，来设置坐标点
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();

        // Always two decimal places with US symbols.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        for (int i = 0; i < numBarDataList; i++) {

            double rawFlow = Double.parseDouble(DataCache.cache_flowData.getFlowResultList()[i]);

            // Divides by 1000, then rounds to two decimals through the format. For example, "2468"
            // becomes 2.468, then "2.47", then the bar height 2.47.
            double value = rawFlow / 1000f;
            String s = df.format(value);

            // The format always writes '.' as the decimal separator, so the text parses back in
            // any locale.
            values.add(new BarEntry(i, Float.parseFloat(s)));
        }
        //创建设置数据
        BarDataSet datast = new BarDataSet(values, "");
        // A text size of 0 keeps the value numbers from showing on the bars.
        datast.setValueTextSize(0f);//隐藏字

        datast.setColors(0xFF0FC590);
        datast.setHighLightAlpha(255);//柱状图被点击时的颜色透明度
        //创建BarData对象 属于BarChart柱状图的数据集合
        BarData data = new BarData(datast);

        // Each bar sits at an integer index, so a width of 0.5 fills half of each one-unit slot.
        data.setBarWidth(0.5f);//设置柱子宽度


        return data;

    }


}
