/*
 * Runs a dashboard screen that lists the water devices for the level and id passed in the
 * launching Intent, rotates through them on a timer, and shows each device's readings, service
 * scheme and a pie chart of normal versus warning devices. getDeviceList loads the list and then
 * starts a strictly sequential request chain: getMicroAndTdsData, getFlowData, getPercentData and
 * getCollectData, where the last step also calls getEquipWarnCount and installs the page adapter.
 * getMaintainScheme runs alongside that chain. The selected device is kept in static DataCache
 * fields (position, storeDataCode, hardwareCode, sort name), which every chain step reads, so
 * those fields must be set before the chain starts. TimeThread posts ticks to mHandler to advance
 * the selection and refresh the clock, a Timer reloads device status every 30 minutes, and tapping
 * the list selects a device directly.
 */
package com.pelnofen.watermanager.views;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnofen.watermanager.adapter.FragmentAdapter;
import com.pelnofen.watermanager.adapter.HListAdapter;
import com.pelnofen.watermanager.adapter.ItemAdapter;
import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.databinding.ActivityDatabBinding;
import com.pelnofen.watermanager.model.AllDeviceInfo;
import com.pelnofen.watermanager.model.CollectDataInfo;
import com.pelnofen.watermanager.model.DeviceInfo;
import com.pelnofen.watermanager.model.MicroData;
import com.pelnofen.watermanager.model.PrecentTemp;
import com.pelnofen.watermanager.model.ServerInfo;
import com.pelnofen.watermanager.utils.ActivityUtils;
import com.pelnofen.watermanager.utils.HandlerController;
import com.pelnofen.watermanager.utils.HttpUtils;
import com.pelnofen.watermanager.utils.MyCallback;
import com.pelnofen.watermanager.utils.TimeUtils;
import com.pelnofen.watermanager.utils.TimerManager;
import com.pelnofen.watermanager.utils.ToastUtil;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * Registered as the binding's click listener in onCreate, but onClick is empty, so layout clicks
 * routed through the binding have no effect.
 */
public class DataBActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Created in onCreate before init runs, because init and every network callback reach views
     * through it.
     */
    private ActivityDatabBinding binding;

    // 调用数据类
    private AllDeviceInfo deviceInfo = new AllDeviceInfo();

    /**
     * Horizontal device list adapter; it is created in init, so init must run before any device
     * request returns and calls setList on it.
     */
    private HListAdapter hListAdapter;

    /**
     * Holds the service-scheme rows filled by getMaintainScheme's delayed runnable.
     */
    private ItemAdapter itemAdapter;

    /**
     * Started once in init; it keeps looping until onDestroy clears threadflag.
     */
    protected TimeThread timeThread;

    /**
     * Reassigned on every clock refresh instead of being reused, so each read gives the current
     * time.
     */
    private Calendar calendar;

    /**
     * Slice colors in entry order: the first is used for the normal-device slice and the second
     * for the warning slice built in getPieData.
     */
    private ArrayList<Integer> colors = new ArrayList<>();

    /**
     * Rebuilt by getPieData on every refresh; showChart styles this field, which is the same
     * object passed to it as pieData.
     */
    private PieData mPieData;

    private FragmentAdapter mFragmentAdapter;

    /**
     * One BFragment per device, in list order, so a device's page index equals its position in the
     * equipment list.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Keeps TimeThread looping and gates the handler's rotation; set true in init and false in
     * onDestroy.
     */
    private volatile boolean threadflag = true;

    /**
     * Set by onPause and cleared by onResume; while it is true, TimeThread skips its sleep and
     * sends no ticks.
     */
    private volatile boolean isMaintain = false;

    /**
     * Created in onCreate and required by onDestroy, which calls stopDaemon on it.
     */
    private UpdateBuilder task;

    /**
     * Set when the user taps a device, so the next timer tick is swallowed instead of rotating
     * away from the chosen device.
     */
    private volatile boolean isClickList = false;

    /**
     * Runs the device status refresh; cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TAG", "我的跳转启动页面DataBActivity");
        // 初始化变量
        mFragmentList.clear();
        // DataCache is static and outlives earlier instances of this screen, so the selection and
        // threshold are reset before any request reads them.
        DataCache.cache_currentPostion = 0;
        DataCache.cache_microThreshold = null;

        // 根据xml文件初始化数据类
        binding = ActivityDatabBinding.inflate(getLayoutInflater());
        // 设置界面
        setContentView(binding.getRoot());

        // 设置监听
        binding.setOnClickListener(this);
        // 页面初始化
        init();

        // 获取设备列表信息
        getDeviceList();

        // Must be assigned here, because onDestroy calls stopDaemon on it unconditionally.
        task =  UpdateBuilder.create();
        new TimerManager(task);

        // Paired with removeActivity in onDestroy, so the instance is registered only while it is
        // alive.
        ActivityUtils.getInstance().addActivity(this);

        // 定时刷新设备状态
        timerManager();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataCache.cache_currentPostion = 0;
        // The thread sees this flag only after its current sleep ends, so it may deliver one more
        // tick; the handler checks threadflag again and then skips rotation.
        threadflag = false;
        timer.cancel();
        task.stopDaemon();
        ActivityUtils.getInstance().removeActivity(this);
    }


    // xml点击监听
    @Override
    public void onClick(View v) {

    }

    /**
     * Must be called only once per instance, because it starts timeThread and a Thread can be
     * started only once; it also appends the two pie colors each time it runs.
     */
    public void init() {
        threadflag = true;

        // 开启线程轮换设备并更新系统时间
        if(timeThread == null) {
            timeThread = new TimeThread();
        }
        timeThread.start();

        // 颜色
        colors.add(0xFF1696FF);
        colors.add(0xFFFFA047);

        // 地区
        binding.txtArea.setText(getIntent().getStringExtra("area"));

        // 设备列表
        hListAdapter = new HListAdapter(DataBActivity.this);
        // The adapter is attached empty here and filled later by setList in getDeviceList or
        // getDeviceStatus.
        binding.scrollListView.setAdapter(hListAdapter);

        // 数据单元
        itemAdapter = new ItemAdapter(DataBActivity.this);
        binding.listDesc.setAdapter(itemAdapter);

        calendar = Calendar.getInstance();
        // The minute is zero-padded but the hour is not, so 9:05 shows as "9:05" and 14:07 shows
        // as "14:07" rather than "14:7".
        int m = calendar.get(Calendar.MINUTE);
        binding.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + m);
        if (m < 10) {
            binding.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + "0" + m);
        }

        // 设备列表监听
        binding.scrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before the list has loaded are ignored, because getEquipList is still null
                // then.
                if (deviceInfo.getEquipList() != null) {
                    // Consumed by TimeThread: the next wake-up after a tap clears the flag instead
                    // of advancing, so the user's choice stays on screen for at least one full
                    // period.
                    isClickList = true;
                    DataCache.cache_currentPostion = position;

                    hListAdapter.notifyDataSetChanged();
                    // Page index and list position match because mFragmentList holds one fragment
                    // per device in list order.
                    binding.viewpageData.setCurrentItem(DataCache.cache_currentPostion);
                    DataCache.cache_equipSortName = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipSortName() + "/" +
                            deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode();
                    DataCache.cache_hardwareCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getHardwareCode();
                    DataCache.cache_storeDataCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getStoreDataCode();
                    binding.txtDevicedetail.setText(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipPlaceString());

                    getMaintainScheme(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode());
                    // Cleared before the new request, so a device whose response has no data does
                    // not keep the previous device's threshold.
                    DataCache.cache_microThreshold = null;
                    getMicroAndTdsData();
                }

            }
        });

        // 设置提示
        binding.systemInfo.setText(DataCache.cache_system_info);

    }

    /**
     * First run after 1000 ms, then every 1000*60*30 = 1,800,000 ms (30 minutes), on the Timer's
     * own thread rather than the UI thread.
     */
    private void timerManager(){
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getDeviceStatus();
            }
        },1000,1000*60*30);
    }


    // 获取设备信息
    public void getDeviceStatus() {
        // Same endpoint and parameters as getDeviceList, but it updates the existing deviceInfo in
        // place and keeps the current selection and warn counts instead of restarting the chain.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl
                + "/interconnect-server/business/getProjectEquipByMultilId");

        params.addQueryStringParameter("level", getIntent().getStringExtra("level"));
        params.addQueryStringParameter("id", getIntent().getStringExtra("id"));

        HttpUtils.getRequest(params, new MyCallback(DataBActivity.this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        AllDeviceInfo all = JSON.parseObject(jsonObject.getString("data"), AllDeviceInfo.class);
                        List<DeviceInfo> deviceInfos = all.getEquipList();
                        // A null list is signalled to the "nodatab" handler; deviceInfo keeps its
                        // previous list in that case.
                        if (deviceInfos == null) {
                            HandlerController.sendEmptyMessage("nodatab", 0);
                        } else {
                            // The list is copied into the existing object rather than replacing
                            // it, so warn and normal counts set by getEquipWarnCount survive for
                            // the redraw below.
                            deviceInfo.setDeviceCount("设备总数：" + all.getEquipList().size());
                            deviceInfo.setEquipList(all.getEquipList());

                            // Joins every storeDataCode with commas and no trailing separator, for
                            // example codes A, B and C give "A,B,C"; getEquipWarnCount sends this
                            // string.
                            StringBuilder stringBuilder = new StringBuilder();
                            int len = deviceInfo.getEquipList().size();
                            for (int i = 0; i < len; i++) {
                                stringBuilder.append(deviceInfo.getEquipList().get(i).getStoreDataCode());
                                if (i != len - 1) {
                                    stringBuilder.append(",");
                                }
                            }
                            DataCache.cache_storeCodeList = stringBuilder.toString();

                            // cache_equip_num is written by mHandler on each rotation, so the
                            // pages are rebuilt only when the device count has changed since the
                            // last tick; the strip always takes the new list and its states.
                            if (DataCache.cache_equip_num != all.getEquipList().size()) {
                                binding.setInfo(deviceInfo);
                                mFragmentList.clear();
                                for (int i = 0; i < deviceInfo.getEquipList().size(); i++) {
                                    Fragment infoBFragment = new BFragment();
                                    mFragmentList.add(infoBFragment);
                                }
                                // A shorter list starts again at its first device.
                                if (DataCache.cache_currentPostion >= all.getEquipList().size()) {
                                    DataCache.cache_currentPostion = 0;
                                }
                            }
                            hListAdapter.setList(deviceInfo.getEquipList());
                            // The chart is redrawn from the existing counts on every status
                            // refresh, even when the list itself did not change.
                            mPieData = getPieData();
                            showChart(binding.pieChart, mPieData);
                            hListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showToast(DataBActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                super.onError(ex, isOnCallback);
                // An HTTP 404 shows the maintenance message, any other HTTP status shows a server
                // error, and connection or unknown-host failures show a network error; other
                // exceptions are handled only by MyCallback's onError.
                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataBActivity.this, "网络异常！");
                }
            }
        });

    }


    /**
     * Called from getCollectData at the end of each chain; it needs cache_storeCodeList already
     * built by getDeviceList or getDeviceStatus.
     */
    public void getEquipWarnCount() {
        RequestParams params = new RequestParams(HttpUtils.BaseUrl
                + "/bigdata-server/v4.0/business-customer/get-project-equip-warn-count");
        params.addQueryStringParameter("storeCodeList", DataCache.cache_storeCodeList);
        HttpUtils.getRequest(params, new MyCallback(DataBActivity.this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("MSG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if(success){
                        // The two counts feed getPieData, so the chart is rebuilt here right after
                        // they change.
                        JSONObject data = jsonObject.getJSONObject("data");
                        deviceInfo.setWarnEquipCount(data.getInt("warnEquipCount"));
                        deviceInfo.setNomalEquipCount(data.getInt("nomalEquipCount"));
                        mPieData = getPieData();
                        showChart(binding.pieChart, mPieData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                super.onError(ex, isOnCallback);
                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataBActivity.this, "网络异常！");
                }
            }
        });

    }


    // 获取列表数据
    public void getDeviceList() {
        // Initial load: it replaces deviceInfo with the parsed response, selects the first device,
        // and starts the scheme request and the data chain.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl
                + "/interconnect-server/business/getProjectEquipByMultilId");
        params.addQueryStringParameter("level", getIntent().getStringExtra("level"));
        params.addQueryStringParameter("id", getIntent().getStringExtra("id"));

        HttpUtils.getRequest(params, new MyCallback(DataBActivity.this) {
            @Override
            public void onSuccess(final String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    // Whatever the success flag says, getMicroAndTdsData is still called after
                    // this block, so the chain starts with whatever selection DataCache already
                    // holds.
                    if (success) {
                        // Reset before indexing, because every get(DataCache.cache_currentPostion)
                        // below assumes position 0 of the newly loaded list.
                        DataCache.cache_currentPostion = 0;
                        // Replaces the whole object, so any warn and normal counts from earlier
                        // calls are lost until getEquipWarnCount runs again.
                        deviceInfo = JSON.parseObject(jsonObject.getString("data"), AllDeviceInfo.class);
                        if (deviceInfo.getEquipList() == null || deviceInfo.getEquipList().isEmpty()) {
                            HandlerController.sendEmptyMessage("nodatab", 0);
                        } else {
                            deviceInfo.setDeviceCount("设备总数：" + deviceInfo.getEquipList().size());
                            binding.setInfo(deviceInfo);

                            StringBuilder stringBuilder = new StringBuilder();
                            int len = deviceInfo.getEquipList().size();
                            for (int i = 0; i < len; i++) {
                                stringBuilder.append(deviceInfo.getEquipList().get(i).getStoreDataCode());
                                if (i != len - 1) {
                                    stringBuilder.append(",");
                                }
                            }
                            DataCache.cache_storeCodeList = stringBuilder.toString();

                            // Built before the ViewPager adapter, which is created only later in
                            // getCollectData from this same list.
                            mFragmentList.clear();
                            // 初始化存放Fragment的数组
                            for (int i = 0; i < deviceInfo.getEquipList().size(); i++) {
                                Fragment infoBFragment = new BFragment();
                                mFragmentList.add(infoBFragment);
                            }

                            // get(0) needs a non-empty list; an empty one takes the no-data branch
                            // above.
                            binding.txtDevicedetail.setText(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipPlaceString());

                            hListAdapter.setList(deviceInfo.getEquipList());
                            hListAdapter.notifyDataSetChanged();
                            DataCache.cache_equipSortName = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipSortName() + "/" +
                                    deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode();
                            DataCache.cache_hardwareCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getHardwareCode();
                            DataCache.cache_storeDataCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getStoreDataCode();

                            // Runs in parallel with the chain below; its result is shown after an
                            // extra 800 ms delay.
                            getMaintainScheme(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode());
                        }
                    }

                    // 获取微污染和TDS数据
                    getMicroAndTdsData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike getDeviceStatus, this error path does not print the stack trace before
                // the dialogs are chosen.
                super.onError(ex, isOnCallback);
                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataBActivity.this, "网络异常！");
                }
            }
        });

    }


    // 获取微污染指标和流量阈值和微污染和TDS数据
    public void getMicroAndTdsData() {
        // First chain step: it reads storeDataCode and hardwareCode from DataCache, so callers
        // must set both beforehand.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl
                + "/bigdata-server/v4.0/business-customer/get-micro-and-tds-data");
        params.addQueryStringParameter("storeDataCode", DataCache.cache_storeDataCode);
        params.addQueryStringParameter("hardwareCode", DataCache.cache_hardwareCode);
        HttpUtils.getRequest(params, new MyCallback(DataBActivity.this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("MSG", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        String data = jsonObject.getString("data");
                        // A JSON null comes back from getString as the text "null", so both the
                        // empty string and that text count as no data.
                        if (!TextUtils.isEmpty(data) && !data.equals("null")) {
                            JSONObject jsonObject_data = new JSONObject(jsonObject.getString("data"));
                            DataCache.cache_microThreshold = jsonObject_data.getString("microThreshold");
                            DataCache.cache_microWarnUpper = jsonObject_data.getString("microWarnUpper");

                            // Both nested objects are parsed as MicroData and published to
                            // DataCache before their time lists are converted, so readers see the
                            // same objects after conversion.
                            MicroData cache_microData = JSON.parseObject(jsonObject_data.getString("microData"), MicroData.class);
                            MicroData cache_tdsData = JSON.parseObject(jsonObject_data.getString("tdsData"), MicroData.class);
                            DataCache.cache_microData = cache_microData;
                            DataCache.cache_tdsData = cache_tdsData;

                            // The raw time stamps are replaced in place by formatted date strings
                            // through timeToString.
                            cache_microData.setMicroCollectTimeList(timeToString(cache_microData.getMicroCollectTimeList()));
                            cache_tdsData.setTdsCollectTimeList(timeToString(cache_tdsData.getTdsCollectTimeList()));

                            // The shared HttpUtils dialog is dismissed in both branches once this
                            // step has an answer.
                            if (HttpUtils.mDialog.isShowing()) {
                                HttpUtils.mDialog.dismiss();
                            }
                        } else {

                            HandlerController.sendEmptyMessage("nodatab", 0);
                            if (HttpUtils.mDialog.isShowing()) {
                                HttpUtils.mDialog.dismiss();
                            }
                        }
                        // The chain continues to getFlowData whenever success is true, with or
                        // without data; when success is false the chain stops here.
                        getFlowData();
                    } else {
                        // 设备没数据
                        HandlerController.sendEmptyMessage("nodatab", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataBActivity.this, "网络异常！");
                }
            }
        });

    }

    /**
     * Returns a new array of the same length in which each element is passed through
     * TimeUtils.stampToDate; the input must not be null, since its length is read first.
     */
    private String[] timeToString(String[] stamps) {
        String[] dates = new String[stamps.length];
        for (int i = 0, len = stamps.length; i < len; i++) {
            dates[i] = TimeUtils.stampToDate(stamps[i]);
        }
        return dates;
    }

    // 获取原水/纯水流量
    public void getFlowData() {
        // Second chain step: it fills cache_flowData, or signals "nodatab" when there is no data,
        // and then always continues to getPercentData.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl
                + "/bigdata-server/v4.0/business-customer/get-flow-data");
        params.addQueryStringParameter("storeDataCode", DataCache.cache_storeDataCode);
        HttpUtils.getRequest(params, new MyCallback(DataBActivity.this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    // The success flag and the data text are checked together, so a false flag and
                    // a "null" data value both take the no-data branch.
                    if (success &&
                            jsonObject.getString("data") != null &&
                            !jsonObject.getString("data").equals("null")) {
                        DataCache.cache_flowData = JSON.parseObject(jsonObject.getString("data"), MicroData.class);
                    } else {
                        HandlerController.sendEmptyMessage("nodatab", 0);
                    }
                    // Reached even in the no-data branch, so a missing flow result does not stop
                    // the chain.
                    getPercentData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataBActivity.this, "网络异常！");
                }
            }
        });

    }


    /**
     * Third chain step: it fills up to five percent and warn-status pairs in
     * DataCache.cache_Percent, then continues to getCollectData.
     */
    public void getPercentData() {
        RequestParams params = new RequestParams(HttpUtils.BaseUrl
                + "/bigdata-server/v4.0/business-customer/get-percent-data");
        params.addQueryStringParameter("storeDataCode", DataCache.cache_storeDataCode);
        HttpUtils.getRequest(params, new MyCallback(DataBActivity.this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (success &&
                            jsonObject.getString("data") != null &&
                            !jsonObject.getString("data").equals("null")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<PrecentTemp>>() {
                        }.getType();
                        // Gson with a TypeToken is used here because the data is a JSON array of
                        // PrecentTemp objects.
                        List<PrecentTemp> percentTemps = gson.fromJson(jsonObject.getString("data"), type);
                        // Only lists of exactly 4 or 5 entries are stored; any other size leaves
                        // cache_Percent and cache_percent_num as they were. With 4 entries, the
                        // fifth slot keeps its old values.
                        if (percentTemps.size() == 4) {
                            DataCache.cache_percent_num = 4;
                            DataCache.cache_Percent.setOnePercent(percentTemps.get(0).getPercent() + "%");
                            DataCache.cache_Percent.setTwoPercent(percentTemps.get(1).getPercent() + "%");
                            DataCache.cache_Percent.setThreePercent(percentTemps.get(2).getPercent() + "%");
                            DataCache.cache_Percent.setFourPercent(percentTemps.get(3).getPercent() + "%");
                            DataCache.cache_Percent.setOneStatus(percentTemps.get(0).getIsWarn());
                            DataCache.cache_Percent.setTwoStatus(percentTemps.get(1).getIsWarn());
                            DataCache.cache_Percent.setThreeStatus(percentTemps.get(2).getIsWarn());
                            DataCache.cache_Percent.setFourStatus(percentTemps.get(3).getIsWarn());

                        } else if (percentTemps.size() == 5) {
                            DataCache.cache_percent_num = 5;
                            DataCache.cache_Percent.setOnePercent(percentTemps.get(0).getPercent() + "%");
                            DataCache.cache_Percent.setTwoPercent(percentTemps.get(1).getPercent() + "%");
                            DataCache.cache_Percent.setThreePercent(percentTemps.get(2).getPercent() + "%");
                            DataCache.cache_Percent.setFourPercent(percentTemps.get(3).getPercent() + "%");
                            DataCache.cache_Percent.setFivePercent(percentTemps.get(4).getPercent() + "%");
                            DataCache.cache_Percent.setOneStatus(percentTemps.get(0).getIsWarn());
                            DataCache.cache_Percent.setTwoStatus(percentTemps.get(1).getIsWarn());
                            DataCache.cache_Percent.setThreeStatus(percentTemps.get(2).getIsWarn());
                            DataCache.cache_Percent.setFourStatus(percentTemps.get(3).getIsWarn());
                            DataCache.cache_Percent.setFiveStatus(percentTemps.get(4).getIsWarn());
                        }
                    }
                    // Called after a parse whether or not data was stored; a JSONException skips
                    // it and ends the chain.
                    getCollectData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataBActivity.this, "网络异常！");
                }
            }
        });

    }


    // 获取功能模块数据
    public void getCollectData()   {
        // Final chain step: it formats the collected readings into display strings, clears the
        // error flag, refreshes the warn counts, and attaches a new page adapter.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl
                + "/bigdata-server/v4.0/business-customer/get-collect-data");
        params.addQueryStringParameter("storeDataCode", DataCache.cache_storeDataCode);
        HttpUtils.getRequest(params, new MyCallback(DataBActivity.this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("MSG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (success &&
                            jsonObject.getString("data") != null &&
                            !jsonObject.getString("data").equals("null")) {
                        // Each reading gets its unit appended as text, for example a raw TDS of
                        // "120" becomes "120mg/L".
                        DataCache.cache_collect = JSON.parseObject(jsonObject.getString("data"), CollectDataInfo.class);
                        DataCache.cache_collect.setRawTds(DataCache.cache_collect.getRawTds() + "mg/L");
                        DataCache.cache_collect.setPurTds(DataCache.cache_collect.getPurTds() + "mg/L");
                        // purFlow must parse as an integer and is divided by 1000 to two decimals,
                        // so "1500" becomes "1.50L"; a non-integer value throws
                        // NumberFormatException and sets isCache_error below.
                        DataCache.cache_collect.setPurFlow(String.format("%.2f",Integer.valueOf(DataCache.cache_collect.getPurFlow()) / 1000f) + "L");
                        DataCache.cache_collect.setTemp(DataCache.cache_collect.getTemp() + "℃");
                        DataCache.cache_collect.setHumidity(DataCache.cache_collect.getHumidity() + "%");
                        // Cleared only after every field has been formatted without throwing.
                        DataCache.isCache_error = false;
                        // The warn count is refreshed once per completed chain, just before the
                        // pages are rebuilt.
                        getEquipWarnCount();
                        // 实例化adapter对象
                        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
                        // 设置缓存fragment不销毁
                        binding.viewpageData.setOffscreenPageLimit(2);
                        // A new adapter is built from mFragmentList on every completed chain, and
                        // the page is set to the selected device right after.
                        binding.viewpageData.setAdapter(mFragmentAdapter);
                        binding.viewpageData.setCurrentItem(DataCache.cache_currentPostion);
                    }
                } catch (Exception e) {
                    // This catch takes any Exception, unlike the other steps, so formatting
                    // failures are caught as well as JSON errors.
                    e.printStackTrace();
                    DataCache.isCache_error = true;
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataBActivity.this, "网络异常！");
                }
            }
        });

    }


    /**
     * Loads the service scheme for one equipCode and fills the title, count and scheme list; it
     * runs independently of the data chain.
     */
    public void getMaintainScheme(String equipCode) {
        RequestParams params = new RequestParams(HttpUtils.BaseUrl
                + "/operation-server/business/getMaintainSchemeByEquipCode");
        params.addQueryStringParameter("equipCode", equipCode);
        HttpUtils.getRequest(params, new MyCallback(DataBActivity.this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        final ServerInfo serverInfo = JSON.parseObject(jsonObject.getString("data"), ServerInfo.class);
                        // 做一个延时请求展示
                        binding.txtTitle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // An empty scheme shows the normal-operation title and makes the
                                // service count visible; a non-empty scheme shows the scheme title
                                // and hides the count. Both branches hand the list to itemAdapter.
                                if (serverInfo.getScheme().size() == 0) {
                                    binding.txtTitle.setText("设备正常运行");
                                    binding.txtConut.setText("已主动服务" + serverInfo.getServerCount() + "次");
                                    binding.txtConut.setVisibility(View.VISIBLE);

                                    itemAdapter.setList(serverInfo.getScheme());
                                    itemAdapter.notifyDataSetChanged();
                                } else {
                                    binding.txtTitle.setText("本次服务方案");
                                    binding.txtConut.setVisibility(View.GONE);
                                    itemAdapter.setList(serverInfo.getScheme());
                                    itemAdapter.notifyDataSetChanged();
                                }
                            }
                        }, 800);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataBActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataBActivity.this, "网络异常！");
                }
            }
        });

    }


    // 定时切换设备并更新系统时间
    public class TimeThread extends Thread {

        /**
         * Each pass sleeps cache_time seconds and then posts what=1 to mHandler, unless a tap set
         * isClickList during the sleep; in that case it only clears the flag. The loop ends when
         * threadflag is false at the bottom check.
         */
        @Override
        public void run() {
            super.run();
            do {
                // In a do-while, continue jumps to the threadflag check, so while the screen is
                // paused the loop repeats without sleeping or posting.
                if (isMaintain) {
                    continue;
                }

                try {
                    // cache_time is in seconds, so a value of 10 gives a 10,000 ms pause between
                    // ticks.
                    Thread.sleep(DataCache.cache_time * 1000);
                    // One tick is skipped per tap, which delays auto-rotation by one period after
                    // a manual selection.
                    if (!isClickList) {
                        Message mMessage = new Message();
                        mMessage.what = 1;
                        mHandler.sendMessage(mMessage);
                    } else {
                        isClickList = false;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } while (threadflag);
        }
    }

    /**
     * Built when the activity object is created on the main thread, so handleMessage runs on the
     * UI thread and may touch views that TimeThread cannot.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                // Rotation needs a loaded list and a live screen; the clock below is refreshed on
                // every tick either way.
                if (deviceInfo.getEquipList() != null && !deviceInfo.getEquipList().isEmpty() && threadflag) {
                    DataCache.cache_equip_num = deviceInfo.getEquipList().size();
                    // Wraps to the first device after the last one; with 3 devices, position 2
                    // goes to 0, and otherwise the position increases by 1.
                    if (DataCache.cache_currentPostion == deviceInfo.getEquipList().size() - 1) {
                        DataCache.cache_currentPostion = 0;
                    } else {
                        DataCache.cache_currentPostion++;
                    }
                    // The DataCache selection is updated before the scheme and chain requests,
                    // because those read it.
                    DataCache.cache_equipSortName = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipSortName() + "/" +
                            deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode();
                    DataCache.cache_hardwareCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getHardwareCode();
                    DataCache.cache_storeDataCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getStoreDataCode();
                    // The same sequence as a list tap: load the scheme, clear the threshold, then
                    // restart the data chain for the new device.
                    getMaintainScheme(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode());
                    DataCache.cache_microThreshold = null;
                    getMicroAndTdsData();
                    hListAdapter.notifyDataSetChanged();
                    binding.scrollListView.setSelection(DataCache.cache_currentPostion);
                    // The page switch and the place text wait 1000 ms, and they read
                    // cache_currentPostion when the runnable runs, not when it is posted.
                    binding.viewpageData.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.viewpageData.setCurrentItem(DataCache.cache_currentPostion);
                            binding.txtDevicedetail.setText(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipPlaceString());
                        }
                    }, 1000);

                }
                // The same zero-padded minute format as in init, so "HH:m" becomes "HH:0m" for
                // minutes below 10.
                calendar = Calendar.getInstance();
                int m = calendar.get(Calendar.MINUTE);
                binding.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + m);
                if (m < 10) {
                    binding.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + "0" + m);
                }

            }
        }
    };

    // 根据星期序号获取星期名称
    public String getWeek(int day) {
        // Maps Calendar's DAY_OF_WEEK numbering, where 1 is Sunday and 7 is Saturday, to Chinese
        // weekday names; any other value returns the empty string.
        String week = "";
        switch (day) {
            case Calendar.SUNDAY:
                week = "星期日";
                break;
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
        }
        return week;
    }


    // 处理圆饼图数据
    private void showChart(PieChart pieChart, PieData pieData) {
        // The density branch sets a hole radius, but setHoleRadius(45f) is called later and is the
        // value in effect when the chart draws.
        if (DataCache.cache_density > 1.5) {
            pieChart.setHoleRadius(56.47059f);
        } else {
            pieChart.setHoleRadius(80f);
        }

        pieChart.setTransparentCircleRadius(40f);
        pieChart.setNoDataText("没有数据");
        pieChart.setHoleRadius(45f);
        pieChart.setHoleColor(Color.TRANSPARENT);

        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);

        pieChart.setDrawCenterText(false);

        pieChart.setDrawEntryLabels(true);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(10f);
        //显示中间空心
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        // With percent values on, slices are sized by their share of the total, so the tenfold
        // scaling in getPieData does not change the proportions.
        pieChart.setUsePercentValues(true);
        pieChart.setCenterText("Quarterly Revenue");
        pieChart.setData(pieData);
        Legend legend = pieChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setEnabled(false);

        legend.setXEntrySpace(0f);//设置条目之间X轴的空间
        legend.setYEntrySpace(0f);//设置Y轴上的空间
        pieChart.setEntryLabelTextSize(8f);
        pieChart.animateXY(1000, 1000);
        // mPieData is the same object passed as pieData at both call sites, so these settings
        // apply to the data just attached.
        mPieData.setValueTextSize(8f);
        mPieData.setDrawValues(false);
        mPieData.setValueTextColor(Color.WHITE);
        mPieData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Shows the entry's y value as an integer and blanks zeros, so a zero-count slice
                // gets no text.
                String data = String.valueOf(((int) entry.getY()));
                if (data.equals("0")) {
                    data = "";
                }
                return data;
            }

        });
    }


    // 设置PieChart内部图表的数据
    private PieData getPieData( ) {
        // x轴的数据
        ArrayList<PieEntry> entries = new ArrayList<>();

        // Positive counts are scaled by 10 and labelled with the raw count; for 3 normal and 1
        // warning devices, the entries are 30 labelled "3" and 10 labelled "1", which draw as 75%
        // and 25%. A zero count gives a 0 entry with an empty label.
        if (deviceInfo.getNomalEquipCount() > 0) {
            entries.add(new PieEntry(deviceInfo.getNomalEquipCount() * 10, deviceInfo.getNomalEquipCount() + ""));
        } else {
            entries.add(new PieEntry(deviceInfo.getNomalEquipCount(), ""));
        }
        if (deviceInfo.getWarnEquipCount() > 0) {
            entries.add(new PieEntry(deviceInfo.getWarnEquipCount() * 10, deviceInfo.getWarnEquipCount() + ""));
        } else {
            entries.add(new PieEntry(deviceInfo.getWarnEquipCount(), ""));
        }


        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(entries, "Election Results");
        // No gap and no selection shift, so the two slices form a continuous ring colored in entry
        // order from colors.
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setColors(colors);
        pieDataSet.setSelectionShift(0f);
        pieDataSet.isDrawValuesEnabled();
        return new PieData(pieDataSet);
    }

    /**
     * Pausing stops TimeThread's ticks through isMaintain, so no rotation happens while the screen
     * is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isMaintain = true;
    }

    /**
     * Clearing the flag lets TimeThread go back to sleeping and posting ticks on its next pass.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isMaintain = false;
    }

}
