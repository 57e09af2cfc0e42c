/*
 * Shows a rotating dashboard of water-treatment equipment for the area, level and id passed in the
 * launching Intent. onCreate fetches the equipment list, then a chain of requests runs in a fixed
 * order: getDeviceList, getMicroAndTdsData, getFlowData, getPercentData, getCollectData and
 * getEquipWarnCount. Each stage stores its results in static DataCache fields and then starts the
 * next stage, while getMaintainScheme fills the service-scheme list on the side. A background
 * TimeThread posts message 1 to mHandler every DataCache.cache_time seconds; each tick moves
 * DataCache.cache_currentPostion to the next device and reruns the per-device chain, and a tap on
 * the horizontal list selects a device directly and swallows the next tick. A java.util.Timer
 * refreshes the equipment list and the normal-versus-warning pie chart every 30 minutes.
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
import com.pelnofen.watermanager.databinding.ActivityDataBinding;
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
 * The binding routes layout clicks to this activity, but onClick is empty, so those clicks have no
 * effect.
 */
@Deprecated
public class DataActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Created in onCreate before init() runs, because init and every network callback update the
     * UI through it.
     */
    private ActivityDataBinding binding;
    /**
     * Rebuilt over mFragmentList each time getCollectData succeeds, so the pager's pages are
     * replaced only at the end of a successful chain.
     */
    private FragmentAdapter mFragmentAdapter;
    private Calendar calendar;
    /**
     * Created in onCreate and handed to TimerManager; onDestroy calls stopDaemon on it, so it must
     * be non-null by the time the activity is destroyed.
     */
    private UpdateBuilder task;
    /**
     * Backs the horizontal device strip; getDeviceList and getDeviceStatus replace its list, and
     * the selected row follows DataCache.cache_currentPostion.
     */
    private HListAdapter hListAdapter;
    /**
     * Starts as an empty object, so the click handler and mHandler can call getEquipList before
     * the first response and see null rather than crash. getDeviceList replaces it;
     * getDeviceStatus and getEquipWarnCount change it in place.
     */
    private AllDeviceInfo deviceInfo = new AllDeviceInfo();
    /**
     * Rows of the maintenance scheme, filled by getMaintainScheme.
     */
    private ItemAdapter itemAdapter;
    private PieData mPieData;
    /**
     * Slice colours in entry order: the first is used for the normal-count slice and the second
     * for the warning-count slice built in getPieData.
     */
    private ArrayList<Integer> colors = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TAG", "我的跳转启动页面DataActivity");
        // DataCache is static and outlives this activity, so the selected position and threshold
        // are reset before any request reads them.
        DataCache.cache_currentPostion = 0;
        DataCache.cache_microThreshold = null;
        // Starts with no pages; getDeviceList adds one page per device once the list arrives.
        mFragmentList.clear();
        binding = ActivityDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setOnClickListener(this);
        // init must run before getDeviceList, because the list callback uses hListAdapter and
        // itemAdapter, which are created in init.
        init();
        // Starts the request chain; each stage starts the next one from its success callback.
        getDeviceList();
        task = UpdateBuilder.create();
        new TimerManager(task);
        ActivityUtils.getInstance().addActivity(this);
        // Schedules the periodic getDeviceStatus refresh, which runs alongside the per-device
        // chain.
        timerManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the shared position at zero for the next screen that reads DataCache.
        DataCache.cache_currentPostion = 0;
        // Makes TimeThread leave its loop after its current sleep. mHandler checks the flag too,
        // so a tick already in flight does not move to another device.
        threadflag = false;
        timer.cancel();
        task.stopDaemon();
        ActivityUtils.getInstance().removeActivity(this);
    }

    /**
     * Created once in init and started there; its loop runs until threadflag becomes false.
     */
    protected TimeThread timeThread;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Read by both TimeThread and mHandler. True keeps the rotation running, and false stops both
     * the loop and the device switching.
     */
    private volatile boolean threadflag = true;
    /**
     * TimeThread checks this on every pass; while it is true, no sleeps or ticks happen.
     */
    private volatile boolean isMaintain = false;
    /**
     * Set by a list tap. The next tick then only clears it instead of advancing, so the device the
     * user picked stays for a full interval.
     */
    private volatile boolean isClickList = false;
    /**
     * Runs the getDeviceStatus refresh; cancelled in onDestroy.
     */
    private Timer timer;

    public void init() {
        // Re-arms the loop flag before starting the thread, because the thread's loop exits once
        // it reads false.
        threadflag = true;
        if (timeThread == null) {
            timeThread = new TimeThread();
        }
        timeThread.start();
        // Appended in the order getPieData creates entries: normal first, then warning.
        colors.add(0xFF1696FF);
        colors.add(0xFFFFA047);
        // Shows the area name passed by the caller, as noted in the trailing comment.
        binding.txtArea.setText(getIntent().getStringExtra("area"));  //总区域名称
        hListAdapter = new HListAdapter(DataActivity.this);
        binding.scrollListView.setAdapter(hListAdapter);
        itemAdapter = new ItemAdapter(DataActivity.this);
        binding.listDesc.setAdapter(itemAdapter);
        //时间戳
        calendar = Calendar.getInstance();
        // The minute is zero-padded by overwriting the text. For 9:05, minute 5 first gives "9:5"
        // and then "9:05"; the hour is never padded.
        int currentminute = calendar.get(Calendar.MINUTE);
        binding.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + currentminute);
        if (currentminute < 10) {
            binding.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":0" + currentminute);
        }
        // Selecting a row makes the same updates as a timer tick but jumps straight to the tapped
        // position, and it does nothing until the equipment list has loaded.
        binding.scrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (deviceInfo.getEquipList() != null) {
                    // Makes TimeThread skip its next post, so the automatic rotation does not move
                    // away from the tapped device right away.
                    isClickList = true;
                    DataCache.cache_currentPostion = position;
                    hListAdapter.notifyDataSetChanged();
                    binding.viewpageData.setCurrentItem(DataCache.cache_currentPostion);
                    // Stores the label as sort name, then '/', then equipment code; the per-device
                    // requests below read the hardware and store codes set next.
                    DataCache.cache_equipSortName = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipSortName() + '/' + deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode();
                    DataCache.cache_hardwareCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getHardwareCode();
                    DataCache.cache_storeDataCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getStoreDataCode();
                    binding.txtDevicedetail.setText(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipPlaceString());
                    getMaintainScheme(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode());
                    // Cleared before getMicroAndTdsData refills it, so while that request is
                    // pending the field holds null instead of the previous device's value.
                    DataCache.cache_microThreshold = null;
                    // Restarts the per-device chain (micro/TDS, flow, percent, collect) for the
                    // newly selected device.
                    getMicroAndTdsData();
                }
            }
        });
        //设备缓存信息获取
        binding.systemInfo.setText(DataCache.cache_system_info);
    }

    /**
     * Created in a field initializer on the main thread, so the UI work below runs there even
     * though TimeThread sends the messages from a background thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1, the tick sent by TimeThread, is handled; other messages are ignored.
            if (msg.what == 1) {
                if (deviceInfo.getEquipList() != null && !deviceInfo.getEquipList().isEmpty() && threadflag) {
                    // Advances the position cyclically: with 3 devices it goes 0, 1, 2, 0.
                    if (DataCache.cache_currentPostion == deviceInfo.getEquipList().size() - 1) {
                        DataCache.cache_currentPostion = 0;
                    } else {
                        DataCache.cache_currentPostion++;
                    }
                    // Copies the new device's codes into DataCache before the requests below read
                    // them, in the same order as the list-tap handler.
                    DataCache.cache_equipSortName = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipSortName() + '/' + deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode();
                    DataCache.cache_hardwareCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getHardwareCode();
                    DataCache.cache_storeDataCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getStoreDataCode();
                    getMaintainScheme(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode());
                    DataCache.cache_microThreshold = null;
                    getMicroAndTdsData();
                    hListAdapter.notifyDataSetChanged();
                    // Scrolls the horizontal strip so the newly current device is visible.
                    binding.scrollListView.setSelection(DataCache.cache_currentPostion);
                    //为了实现设备定时刷新可切换显示当前位置
                    binding.viewpageData.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.viewpageData.setCurrentItem(DataCache.cache_currentPostion);
                            binding.txtDevicedetail.setText(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipPlaceString());
                        }
                    }, 1000);
                }
                //定时时间戳添加
                calendar = Calendar.getInstance();
                int currentminute = calendar.get(Calendar.MINUTE);
                binding.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + currentminute);
                if (currentminute < 10) {
                    binding.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":0" + currentminute);
                }
            }
        }
    };

    /**
     * The java.util.Timer thread runs getDeviceStatus for the first time after 1 second and then
     * every 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
     */
    private void timerManager() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                getDeviceStatus();
            }
        };
        timer.schedule(timerTask, 1 * 1000, 30 * 60 * 1000);
    }

    /**
     * 定时更新设备回显信息状态
     */
    public void getDeviceStatus() {
        // Uses the same endpoint and Intent extras as getDeviceList. It updates deviceInfo in
        // place instead of replacing it, so the warning counts from getEquipWarnCount survive, and
        // it keeps the current position.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/interconnect-server/business/getProjectEquipByMultilId");
        params.addQueryStringParameter("level", getIntent().getStringExtra("level"));
        params.addQueryStringParameter("id", getIntent().getStringExtra("id"));
        HttpUtils.getRequest(params, new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // The payload is under "data" and is parsed with fastjson; the new counts
                        // are then copied into the existing deviceInfo.
                        AllDeviceInfo info = JSON.parseObject(jsonObject.getString("data"), AllDeviceInfo.class);
                        List<DeviceInfo> deviceInfos = info.getEquipList();
                        if (deviceInfos == null) {
                            // A missing list sends an empty message tagged "nodatab" through
                            // HandlerController and leaves the current data untouched.
                            HandlerController.sendEmptyMessage("nodatab", 0);
                        } else {
                            deviceInfo.setDeviceCount("设备总数：" + info.getEquipList().size());
                            deviceInfo.setEquipList(info.getEquipList());
                            // Joins every device's store code with commas, with no trailing comma:
                            // codes A, B and C give "A,B,C". An empty list gives an empty string.
                            StringBuilder sb = new StringBuilder();
                            int size = info.getEquipList().size();
                            for (int j = 0; j < size; j++) {
                                sb.append(info.getEquipList().get(j).getStoreDataCode());
                                if (j != size - 1) {
                                    sb.append(",");
                                }
                            }
                            //设备在数据中心数据编号
                            DataCache.cache_storeCodeList = sb.toString();
                            // Pages are rebuilt only when the device count differs from
                            // DataCache.cache_equip_num. The new pages reach the
                            // pager when getCollectData next builds a FragmentAdapter over
                            // mFragmentList.
                            if (DataCache.cache_equip_num != info.getEquipList().size()) {
                                binding.setInfo(deviceInfo);
                                mFragmentList.clear();
                                for (int i = 0; i < deviceInfo.getEquipList().size(); i++) {
                                    BFragment fragment3 = new BFragment();
                                    mFragmentList.add(fragment3);
                                }
                                // A shorter list starts again at its first device.
                                if (DataCache.cache_currentPostion >= info.getEquipList().size()) {
                                    DataCache.cache_currentPostion = 0;
                                }
                            }
                            // The strip always takes the new list, so it shows the devices' new
                            // states.
                            hListAdapter.setList(deviceInfo.getEquipList());
                            // Redraws the pie from deviceInfo's current normal and warning counts,
                            // which this refresh leaves unchanged.
                            mPieData = getPieData();
                            showChart(binding.pieChart, mPieData);
                            hListAdapter.notifyDataSetChanged();
                            binding.scrollListView.setSelection(DataCache.cache_currentPostion);
                        }
                    } else {
                        ToastUtil.showToast(DataActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every request in this class handles errors the same way: HTTP 404 shows a
                // maintenance dialog, any other HTTP code shows a server-error dialog, and connect
                // or unknown-host failures show a network-error dialog. Any other exception only
                // reaches super.onError.
                ex.printStackTrace();
                super.onError(ex, isOnCallback);
                if (ex instanceof HttpException) { // 网络错误
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataActivity.this, "网络异常！");
                }
            }
        });
    }

    /**
     * 运行中故障设备数量读取
     */
    public void getEquipWarnCount() {
        // Reads the comma-joined store codes built by the list requests, so it is useful only
        // after one of them has succeeded; getCollectData calls it at the end of the chain.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/bigdata-server/v4.0/business-customer/get-project-equip-warn-count");
        params.addQueryStringParameter("storeCodeList", DataCache.cache_storeCodeList);
        HttpUtils.getRequest(params, new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // Both counts come from the "data" object; getInt throws JSONException if
                        // either is missing, and the catch below then skips the redraw.
                        deviceInfo.setWarnEquipCount(object.getInt("warnEquipCount"));
                        deviceInfo.setNomalEquipCount(object.getInt("nomalEquipCount"));
                        mPieData = getPieData();
                        // The pie shows normal versus warning devices using the counts just
                        // stored.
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
                if (ex instanceof HttpException) { // 网络错误
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataActivity.this, "网络异常！");
                }
            }
        });
    }

    /**
     * 获取设备信息列表
     */
    public void getDeviceList() {
        // Loads the area's equipment, selects the first device, builds one pager page per device
        // and starts the per-device request chain.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/interconnect-server/business/getProjectEquipByMultilId");
        params.addQueryStringParameter("level", getIntent().getStringExtra("level"));
        params.addQueryStringParameter("id", getIntent().getStringExtra("id"));
        HttpUtils.getRequest(params, new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // A successful load always restarts at the first device, whatever position
                        // was cached before.
                        DataCache.cache_currentPostion = 0;
                        // Replaces deviceInfo entirely, so warning and normal counts from an
                        // earlier getEquipWarnCount are gone until that request runs again.
                        deviceInfo = JSON.parseObject(jsonObject.getString("data"), AllDeviceInfo.class);
                        List<DeviceInfo> deviceInfos = deviceInfo.getEquipList();
                        if (deviceInfos == null || deviceInfos.isEmpty()) {
                            HandlerController.sendEmptyMessage("nodatab", 0);
                        } else {
                            deviceInfo.setDeviceCount("设备总数：" + deviceInfo.getEquipList().size());
                            // Binds the parsed object, including the device-count text set just
                            // above, to the layout.
                            binding.setInfo(deviceInfo);
                            StringBuilder sb = new StringBuilder();
                            int size = deviceInfo.getEquipList().size();
                            for (int j = 0; j < size; j++) {
                                sb.append(deviceInfo.getEquipList().get(j).getStoreDataCode());
                                if (j != size - 1) {
                                    sb.append(",");
                                }
                            }
                            //设备在数据中心数据编号
                            DataCache.cache_storeCodeList = sb.toString();
                            // One page per device, so a page index equals a device index into
                            // getEquipList.
                            mFragmentList.clear();
                            for (int i = 0; i < deviceInfo.getEquipList().size(); i++) {
                                AFragment fragment2 = new AFragment();
                                mFragmentList.add(fragment2);
                            }
                            // cache_currentPostion is 0 here, so the location text and cached
                            // codes describe the first device.
                            binding.txtDevicedetail.setText(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipPlaceString());
                            hListAdapter.setList(deviceInfo.getEquipList());
                            hListAdapter.notifyDataSetChanged();
                            DataCache.cache_equipSortName = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipSortName() + '/' + deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode();
                            //水质检测（内部）硬件编号
                            DataCache.cache_hardwareCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getHardwareCode();
                            //控制器（内部）数据编号
                            DataCache.cache_storeDataCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getStoreDataCode();
                            // The maintenance scheme request runs separately and is not part of
                            // the chain.
                            getMaintainScheme(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode());
                        }
                    }
                    // Runs even when success is false or the list is null, using whatever codes
                    // DataCache already holds.
                    getMicroAndTdsData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (ex instanceof HttpException) { // 网络错误
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataActivity.this, "网络异常！");
                }
            }
        });
    }

    /**
     * 获取变化率和进出/反冲洗折线图信息
     */
    public void getMicroAndTdsData() {
        // Needs cache_storeDataCode and cache_hardwareCode to be set first; the list callback, the
        // tap handler and mHandler all set them before calling this.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/bigdata-server/v4.0/business-customer/get-micro-and-tds-data");
        params.addQueryStringParameter("storeDataCode", DataCache.cache_storeDataCode);
        params.addQueryStringParameter("hardwareCode", DataCache.cache_hardwareCode);
        HttpUtils.getRequest(params, new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        String json = jsonObject.getString("data");
                        // Android's org.json returns a JSON null as the text "null", so both an
                        // empty string and that literal mean there is no data for this device.
                        if (!TextUtils.isEmpty(json) && !json.equals("null")) {
                            JSONObject object = new JSONObject(jsonObject.getString("data"));
                            // The threshold and upper warning limit are kept as strings exactly as
                            // the server sends them.
                            DataCache.cache_microThreshold = object.getString("microThreshold");
                            DataCache.cache_microWarnUpper = object.getString("microWarnUpper");
                            DataCache.cache_microData = JSON.parseObject(object.getString("microData"), MicroData.class);
                            DataCache.cache_tdsData = JSON.parseObject(object.getString("tdsData"), MicroData.class);
                            //时间戳转换（微孔变化率）
                            DataCache.cache_microData.setMicroCollectTimeList(timeToString(DataCache.cache_microData.getMicroCollectTimeList()));
                            //时间戳转换（进水变化率）
                            DataCache.cache_tdsData.setTdsCollectTimeList(timeToString(DataCache.cache_tdsData.getTdsCollectTimeList()));
                            // Closes the shared HttpUtils dialog when it is showing, both when
                            // data is present and when it is absent.
                            if (HttpUtils.mDialog.isShowing()) {
                                HttpUtils.mDialog.dismiss();
                            }
                        } else {
                            HandlerController.sendEmptyMessage("nodatab", 0);
                            if (HttpUtils.mDialog.isShowing()) {
                                HttpUtils.mDialog.dismiss();
                            }
                        }
                        // The chain continues to the flow data only when the response reports
                        // success; a failure stops it here.
                        getFlowData();
                    } else {
                        HandlerController.sendEmptyMessage("nodatab", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (ex instanceof HttpException) { // 网络错误
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataActivity.this, "网络异常！");
                }
            }
        });
    }

    //时间戳转换
    private String[] timeToString(String[] timestamp) {
        String[] myDate = new String[timestamp.length];
        for (int i = 0; i < timestamp.length; i++) {
            myDate[i] = TimeUtils.stampToDate(timestamp[i]);
        }
        return myDate;
    }

    /**
     * 获取进/出/反冲洗流量信息
     */
    public void getFlowData() {
        // Second stage of the chain, keyed only by the store code. It stores the result in
        // DataCache.cache_flowData, parsed with the same MicroData model.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/bigdata-server/v4.0/business-customer/get-flow-data");
        params.addQueryStringParameter("storeDataCode", DataCache.cache_storeDataCode);
        HttpUtils.getRequest(params, new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        if (jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                            // Stored only when data is present; when it is absent the previous
                            // device's flow data stays in the cache.
                            DataCache.cache_flowData = JSON.parseObject(jsonObject.getString("data"), MicroData.class);
                        } else {
                            HandlerController.sendEmptyMessage("nodatab", 0);
                        }
                    } else {
                        HandlerController.sendEmptyMessage("nodatab", 0);
                    }
                    // Runs whether or not the flow data arrived, so one missing dataset does not
                    // stop the rest of the chain.
                    getPercentData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (ex instanceof HttpException) { // 网络错误
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataActivity.this, "网络异常！");
                }
            }
        });
    }

    /**
     * 获取设备百分比信息
     */
    public void getPercentData() {
        // Third stage. It reads a list of percentage entries and copies them into the fixed slots
        // of DataCache.cache_Percent.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/bigdata-server/v4.0/business-customer/get-percent-data");
        params.addQueryStringParameter("storeDataCode", DataCache.cache_storeDataCode);
        HttpUtils.getRequest(params, new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    boolean success = object.getBoolean("success");
                    if (success) {
                        if (object.getString("data") != null && !object.getString("data").equals("null")) {
                            Gson gson = new Gson();
                            // Gson needs a TypeToken to learn the generic element type, so the
                            // array is parsed as List<PrecentTemp>.
                            Type type = new TypeToken<List<PrecentTemp>>() {
                            }.getType();
                            List<PrecentTemp> precentTemps = gson.fromJson(object.getString("data"), type);
                            // Only lists of exactly 4 or 5 entries are recorded, with
                            // cache_percent_num set to that size. Any other size leaves both the
                            // slots and the count from the previous device unchanged.
                            if (precentTemps.size() == 4) {
                                DataCache.cache_percent_num = 4;
                                // Each percent gets a % sign, so 35 becomes "35%"; the warning
                                // flag for each slot is copied alongside it.
                                DataCache.cache_Percent.setOnePercent(precentTemps.get(0).getPercent() + "%");
                                DataCache.cache_Percent.setTwoPercent(precentTemps.get(1).getPercent() + "%");
                                DataCache.cache_Percent.setThreePercent(precentTemps.get(2).getPercent() + "%");
                                DataCache.cache_Percent.setFourPercent(precentTemps.get(3).getPercent() + "%");
                                DataCache.cache_Percent.setOneStatus(precentTemps.get(0).getIsWarn());
                                DataCache.cache_Percent.setTwoStatus(precentTemps.get(1).getIsWarn());
                                DataCache.cache_Percent.setThreeStatus(precentTemps.get(2).getIsWarn());
                                DataCache.cache_Percent.setFourStatus(precentTemps.get(3).getIsWarn());
                            } else if (precentTemps.size() == 5) {
                                DataCache.cache_percent_num = 5;
                                DataCache.cache_Percent.setOnePercent(precentTemps.get(0).getPercent() + "%");
                                DataCache.cache_Percent.setTwoPercent(precentTemps.get(1).getPercent() + "%");
                                DataCache.cache_Percent.setThreePercent(precentTemps.get(2).getPercent() + "%");
                                DataCache.cache_Percent.setFourPercent(precentTemps.get(3).getPercent() + "%");
                                DataCache.cache_Percent.setFivePercent(precentTemps.get(4).getPercent() + "%");
                                DataCache.cache_Percent.setOneStatus(precentTemps.get(0).getIsWarn());
                                DataCache.cache_Percent.setTwoStatus(precentTemps.get(1).getIsWarn());
                                DataCache.cache_Percent.setThreeStatus(precentTemps.get(2).getIsWarn());
                                DataCache.cache_Percent.setFourStatus(precentTemps.get(3).getIsWarn());
                                DataCache.cache_Percent.setFiveStatus(precentTemps.get(4).getIsWarn());
                            }
                        }
                    }
                    // Runs regardless of the percent result, carrying the chain on to the collect
                    // stage.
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
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataActivity.this, "网络异常！");
                }
            }
        });
    }

    /**
     * Last stage of the chain. It formats the collected readings for display, then starts
     * getEquipWarnCount and rebuilds the pager.
     */
    public void getCollectData() {
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/bigdata-server/v4.0/business-customer/get-collect-data");
        params.addQueryStringParameter("storeDataCode", DataCache.cache_storeDataCode);
        HttpUtils.getRequest(params, new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    boolean success = object.getBoolean("success");
                    if (success) {
                        if (object.getString("data") != null && !object.getString("data").equals("null")) {
                            DataCache.cache_collect = JSON.parseObject(object.getString("data"), CollectDataInfo.class);
                            // Unit suffixes are appended to the server values in place, so the
                            // cached object holds display text, not numbers.
                            DataCache.cache_collect.setRawTds(DataCache.cache_collect.getRawTds() + "mg/L");
                            DataCache.cache_collect.setPurTds(DataCache.cache_collect.getPurTds() + "mg/L");
                            // purFlow must be an integer string. It is divided by 1000 and shown
                            // with two decimals plus L, so 2500 becomes "2.50L"; a non-numeric
                            // value throws and takes the catch path.
                            float flow = (float) Integer.valueOf(DataCache.cache_collect.getPurFlow()) / 1000;
                            DataCache.cache_collect.setPurFlow(String.format("%.2f", flow) + "L");
                            DataCache.cache_collect.setTemp(DataCache.cache_collect.getTemp() + "℃");
                            DataCache.cache_collect.setHumidity(DataCache.cache_collect.getHumidity() + "%");
                            getEquipWarnCount();
                            // A fresh adapter over the current mFragmentList lets the pager pick
                            // up pages rebuilt by the list requests. It keeps two pages on each
                            // side alive and shows the page of cache_currentPostion.
                            mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
                            binding.viewpageData.setOffscreenPageLimit(2);
                            binding.viewpageData.setAdapter(mFragmentAdapter);
                            binding.viewpageData.setCurrentItem(DataCache.cache_currentPostion);
                            // Marks a complete parse; any exception from the parsing or formatting
                            // above sets the flag to true instead, and a null payload leaves it
                            // unchanged.
                            DataCache.isCache_error = false;
                        }
                    }
                } catch (Exception e) {
                    DataCache.isCache_error = true;
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataActivity.this, "网络异常！");
                }
            }
        });

    }

    /**
     * 获取维护方案
     *
     * @param equipCode 设备编号
     */
    public void getMaintainScheme(String equipCode) {
        // Fetches the service scheme for one equipment code; it is called alongside the chain for
        // each newly selected device.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/operation-server/business/getMaintainSchemeByEquipCode");
        params.addQueryStringParameter("equipCode", equipCode);
        HttpUtils.getRequest(params, new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    boolean success = object.getBoolean("success");
                    if (success) {
                        final ServerInfo serverInfo = JSON.parseObject(object.getString("data"), ServerInfo.class);
                        // The title and list change 800 ms after the response, posted on txtTitle
                        // so the change runs on the UI thread.
                        binding.txtTitle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // An empty scheme shows the normal-running title and the proactive
                                // service count. Otherwise the scheme title shows and the count is
                                // hidden; in both cases the list is replaced with the scheme.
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
                if (ex instanceof HttpException) { // 网络错误
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(DataActivity.this, "服务器异常！");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(DataActivity.this, "网络异常！");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 饼状图显示
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        if (DataCache.cache_density > 1.5) {
            pieChart.setHoleRadius(56.470588f);
        } else {
            pieChart.setHoleRadius(80f);
        }
        pieChart.setTransparentCircleRadius(40f);
        pieChart.setHoleRadius(45f);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setNoDataText("没有数据");//没有数据时的文本描述
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setDrawCenterText(false);//饼状图中间可以添加文字
        pieChart.setDrawEntryLabels(true);//设置是否显示饼图块标签(entry lable)
        pieChart.setEntryLabelColor(Color.WHITE);//设置饼图块标签(entry lable)文字颜色
        pieChart.setEntryLabelTextSize(10f);//设置饼图块标签(entry lable)文字大小
        pieChart.setDrawHoleEnabled(true);//如果是 false 表明画一个实心的饼图
        pieChart.setRotationAngle(0);//设置饼状图第一个扇区的其实位置
        pieChart.setRotationEnabled(false);//设置饼图是否可以手动旋转
        // With percentage values, the chart sizes slices by their share of the total, so scaling
        // every entry by the same factor does not change the result.
        pieChart.setUsePercentValues(true);//是否将数据显示成百分比，而不是实值 eg:将2显示为%2
        pieChart.setCenterText("Quarterly Revenue");
        pieChart.setData(pieData);

        Legend legend = pieChart.getLegend();//图列
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        legend.setForm(Legend.LegendForm.CIRCLE);
        // The legend is positioned and styled but then disabled, so none of those settings show.
        legend.setEnabled(false);
        legend.setXEntrySpace(0f);//设置图列之间的间隔
        legend.setYEntrySpace(0f);
        //EntryLabel 大小

        pieChart.setEntryLabelTextSize(8f);

        pieChart.animateXY(1000, 1000);// 设置pieChart图表展示动画效果
        pieData.setValueTextSize(8f);  //显示个数字体大小
        pieData.setDrawValues(false);
        pieData.setValueTextColor(Color.WHITE);  //显示个数字体颜色
        // Shows an entry's Y value as a truncated integer and returns an empty string for zero, so
        // an empty slice carries no number.
        pieData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String data = String.valueOf((int) entry.getY());
                if (data.equals("0")) {
                    return "";
                } else {
                    return data;
                }
            }
        });

    }

    /**
     * Always builds exactly two entries, normal then warning, which must match the order of
     * colors.
     */
    private PieData getPieData() {
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        if (deviceInfo.getNomalEquipCount() > 0) {
            // A positive count is scaled by 10 and labelled with the raw count. With 3 normal and
            // 1 warning devices the values are 30 and 10, which the chart shows as 75% and 25%,
            // labelled "3" and "1".
            yVals1.add(new PieEntry(deviceInfo.getNomalEquipCount() * 10, "" + deviceInfo.getNomalEquipCount()));
        } else {
            // A zero count still adds an entry, with value 0 and an empty label, so the entry
            // order and colours stay aligned.
            yVals1.add(new PieEntry(deviceInfo.getNomalEquipCount(), ""));
        }
        if (deviceInfo.getWarnEquipCount() > 0) {
            yVals1.add(new PieEntry(deviceInfo.getWarnEquipCount() * 10, "" + deviceInfo.getWarnEquipCount()));
        } else {
            yVals1.add(new PieEntry(deviceInfo.getWarnEquipCount(), ""));
        }
        PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
        // 将颜色应用在PieDataSet上
        dataSet.setSliceSpace(0f);//颜色块之间的间隔
        dataSet.setColors(colors);
        dataSet.setSelectionShift(0f);//设置饼图选中Item凸出长度
        dataSet.isDrawValuesEnabled();

        return new PieData(dataSet);
    }

    /**
     * Maps a Calendar DAY_OF_WEEK constant to its weekday text; any other value returns an empty
     * string.
     */
    public String getWeek(int now) {
        String week = "";
        switch (now) {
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
                break;
            case Calendar.SUNDAY:
                week = "星期日";
                break;
        }
        return week;
    }


    /**
     * Paces the automatic device rotation by sleeping and then posting message 1 to mHandler on
     * the main thread.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (true) {
                // While isMaintain is true, a pass neither sleeps nor posts.
                if (!isMaintain) {
                    try {
                        // The cast applies before the multiplication, so any fractional part of
                        // cache_time is dropped before the seconds become milliseconds.
                        sleep((long) DataCache.cache_time * 1000);
                        // A pending list tap consumes this tick. The flag is cleared instead of a
                        // message being posted, so rotation resumes one interval later.
                        if (!isClickList) {
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        } else {
                            isClickList = false;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Checked after every pass, so the thread stops within one sleep interval after
                // onDestroy clears the flag.
                if (!threadflag) {
                    break;
                }

            }

        }
    }

}
