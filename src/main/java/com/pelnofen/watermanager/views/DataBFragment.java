/*
 * Runs a dashboard that loads the equipment list for the level and id passed in the host
 * activity's intent, shows it in a horizontal list with one BFragment page per device, and moves
 * the selection forward on a timer or when the user taps a device. Each selection writes that
 * device's codes into static DataCache fields and starts a chain of requests: micro and TDS data,
 * then flow, then percent, then collector data, then the warning-count pie chart and pager setup.
 * Each step reads the codes from DataCache when it runs. init must run before getDeviceList
 * because the list's callbacks use the adapters that init creates. A separate timer refetches the
 * list every 30 minutes to pick up status changes.
 */
package com.pelnofen.watermanager.views;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelnofen.watermanager.adapter.EventMessage;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * A view-pager fragment that also acts as its own click listener for the binding. onClick has no
 * body, so any taps the layout routes here have no effect.
 */
public class DataBFragment extends Fragment implements View.OnClickListener {


    /**
     * Built in onCreateView and used by every callback to reach the views, so callbacks that
     * arrive before onCreateView would find it null.
     */
    private ActivityDatabBinding binding;
    /**
     * Replaced whole on each getDeviceList success. getDeviceStatus and getEquipWarnCount instead
     * change it in place, swapping the equipment list or the two counts. The pie chart always
     * reads its counts from this object.
     */
    private AllDeviceInfo deviceInfo = new AllDeviceInfo();
    private Calendar calendar;
    private HListAdapter hListAdapter;
    private ItemAdapter itemAdapter;
    private FragmentAdapter mFragmentAdapter;
    /**
     * Slice colours for the pie, applied in entry order: the first colour goes to the normal-count
     * slice and the second to the warning-count slice, since getPieData adds them in that order.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Holds one BFragment per device, so page index equals list position. It is rebuilt whenever
     * the list loads or its size changes, and getCollectData hands it to the FragmentAdapter.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Set to false only in onDestroy. After that the handler stops advancing devices and
     * TimeThread leaves its loop.
     */
    private volatile boolean threadflag = true;
    /**
     * Set by onPause and cleared by onResume. TimeThread reads it to skip sending switch messages
     * while the fragment is paused.
     */
    private volatile boolean isMaintain = false;
    /**
     * Set by a list tap and read only by TimeThread, which then skips one automatic advance and
     * clears it, so the device the user picked stays on screen for a full period.
     */
    private volatile boolean isClickList = false;//判断是否手动切换了列表
    /**
     * Rebuilt by getPieData whenever the counts or list change. showChart then styles this stored
     * object, not only its parameter.
     */
    private PieData mPieData;
    /**
     * The update-plugin builder created in onActivityCreated. onDestroy calls stopDaemon on it, so
     * it must be non-null by then.
     */
    private UpdateBuilder task;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater rather than the supplied one and container,
        // and the binding root becomes the fragment's view.
        binding = ActivityDatabBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears pages left from an earlier run so getDeviceList builds exactly one per device.
        mFragmentList.clear();
        // Resetting the shared position makes every new dashboard start at the first device,
        // whatever an earlier screen left in DataCache.
        DataCache.cache_currentPostion = 0;
        // The threshold stays null until getMicroAndTdsData stores the value for the current
        // device, so readers cannot mistake an older device's value for this one.
        DataCache.cache_microThreshold = null;
        binding.setOnClickListener(this);
        // init must come before getDeviceList: the list callback calls hListAdapter.setList, and
        // that adapter is created in init.
        init();
        getDeviceList();
        task = UpdateBuilder.create();
        new TimerManager(task);
        ActivityUtils.getInstance().addActivity(getActivity());
        // Starts the 30-minute status timer. Its first run, 1 s from now, repeats the list request
        // that getDeviceList has just made.
        timerManager();
        // mTimer is created here, after the other setup. setUserVisibleHint schedules its
        // switching task on this instance.
        mTimer = new Timer();


    }

    /**
     * Visibility drives the automatic device rotation. Each time the page becomes visible, a fresh
     * switching task is scheduled, provided the list has loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//可见
            // No timer is scheduled until the device list has loaded. Becoming visible again
            // cancels the earlier task and schedules a new one on the same mTimer, so one periodic
            // switcher runs at a time.
            if (deviceInfo.getEquipList() != null) {
                if (mTimerTask != null) {
                    mTimerTask.cancel();
                }
                // getDeviceStatus compares against this count to decide whether the page list must
                // be rebuilt, and the timer task uses it to decide when to post the home-switch
                // event.
                DataCache.cache_equip_num = deviceInfo.getEquipList().size();
                //定时器
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // Timer runs its tasks on one thread, so this sleep pushes back the
                            // next run. With cache_time 10, the first switch message comes about
                            // 11 s after scheduling, and later ones about every 10 s while no
                            // extra wait is added.
                            Thread.sleep(DataCache.cache_time * 1000);
                            Message message = mHandler.obtainMessage(1);
                            mHandler.sendMessage(message);
                            // A single device never reaches the size-minus-2 test, so it gets its
                            // own branch. After one more cache_time wait, the home-switch event is
                            // posted.
                            if (DataCache.cache_equip_num == 1) {
                                Thread.sleep(DataCache.cache_time * 1000);
                                EventBus.getDefault().post(EventMessage.getInstance("切换主页"));
                            } else
                                //当前位置为设备列表总数-2
                                if (DataCache.cache_currentPostion == DataCache.cache_equip_num - 2) {
                                    Thread.sleep(DataCache.cache_time * 1000);
                                    //延迟后通知切换主页
                                    EventBus.getDefault().post(EventMessage.getInstance("切换主页"));
                                }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                // The initial delay is 1 s and the period is cache_time seconds. The task's own
                // sleeps decide the actual spacing of the messages.
                mTimer.schedule(mTimerTask, 1000, DataCache.cache_time * 1000);
            }
        }
    }

    /**
     * Drives the per-visibility switching task. It is created in onActivityCreated and cancelled
     * in onDestroy.
     */
    private Timer mTimer;
    /**
     * The task currently scheduled on mTimer. It is kept so the next visibility change can cancel
     * it before scheduling a new one.
     */
    private TimerTask mTimerTask;
    /**
     * Runs getDeviceStatus every 30 minutes. It is created in timerManager and cancelled in
     * onDestroy.
     */
    private Timer statusTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The position reset and threadflag=false stop the handler from advancing devices after
        // destruction; both timers are cancelled.
        DataCache.cache_currentPostion = 0;
        threadflag = false;
        // Stops the update daemon that onActivityCreated created. Then the host activity is
        // removed from the ActivityUtils registry it joined at creation.
        task.stopDaemon();
        ActivityUtils.getInstance().removeActivity(getActivity());
        mTimer.cancel();
        statusTimer.cancel();
    }

    /**
     * Sets up the static parts of the screen: the slice colours, the area title from the intent
     * extra, both adapters, the clock text, the list tap handling and the scrolling system
     * message.
     */
    public void init() {
        // init appends to colors and never clears it, so running it twice would give the pie four
        // colours, used in turn.
        colors.add(0xFF1696FF);
        colors.add(0xFFFFA047);
        binding.txtArea.setText(getActivity().getIntent().getStringExtra("area"));
        hListAdapter = new HListAdapter(getActivity());
        binding.scrollListView.setAdapter(hListAdapter);
        itemAdapter = new ItemAdapter(getActivity());
        binding.listDesc.setAdapter(itemAdapter);
        calendar = Calendar.getInstance();
        int min = calendar.get(Calendar.MINUTE);
        // Minutes are zero-padded by hand. At 14:05 the first text is "14:5", and the next line
        // replaces it with "14:05"; at 14:30 only the first text is set.
        binding.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + min);
        if (min < 10) {
            binding.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":0" + min);
        }
        // A tap does the same selection work as a timer tick but shows the pager page at once.
        // Taps are ignored until the equipment list has loaded.
        binding.scrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (deviceInfo.getEquipList() != null) {
                    // Makes TimeThread skip its next advance, so the automatic rotation doesn't
                    // move straight past the device the user picked.
                    isClickList = true;
                    DataCache.cache_currentPostion = position;
                    hListAdapter.notifyDataSetChanged();
                    binding.viewpageData.setCurrentItem(DataCache.cache_currentPostion);
                    //进入详情SortName，EquipCode
                    DataCache.cache_equipSortName = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipSortName() + "/" + deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode();
                    //微生物和tds相关
                    DataCache.cache_hardwareCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getHardwareCode();
                    DataCache.cache_storeDataCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getStoreDataCode();
                    binding.txtDevicedetail.setText(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipPlaceString());
                    // The maintenance scheme is requested with the equipment code, not the store
                    // or hardware code written to DataCache above.
                    getMaintainScheme(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode());
                    // Cleared before the new request so the threshold of the previously shown
                    // device is not read while the new data loads.
                    DataCache.cache_microThreshold = null;
                    // Starts the micro, TDS, flow, percent and collector chain, which reads the
                    // codes just written to DataCache.
                    getMicroAndTdsData();
                }
            }
        });
        //设置滚动提示
        binding.systemInfo.setText(DataCache.cache_system_info);
    }

    /**
     * This keeps polling the device list every 30 minutes, first run after 1 s, through
     * statusTimer, which onDestroy cancels.
     */
    private void timerManager() {
        statusTimer = new Timer();
        statusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getDeviceStatus();
            }
        }, 1000, 60 * 30 * 1000);
    }

    /**
     * This field is declared but never assigned in the code shown.
     */
    protected TimeThread timeThread;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //////////////////设备状态切换刷新//////////////
                if (deviceInfo.getEquipList() != null && !deviceInfo.getEquipList().isEmpty() && threadflag) {
                    // Wraps to the start. With 3 devices the position goes 0, 1, 2 and then back
                    // to 0.
                    if (DataCache.cache_currentPostion == deviceInfo.getEquipList().size() - 1) {
                        DataCache.cache_currentPostion = 0;
                    } else {
                        DataCache.cache_currentPostion++;
                    }
                    //进入详情SortName，EquipCode
                    DataCache.cache_equipSortName = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipSortName() + "/" + deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode();
                    //微生物和tds相关
                    DataCache.cache_hardwareCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getHardwareCode();
                    DataCache.cache_storeDataCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getStoreDataCode();
                    getMaintainScheme(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode());
                    DataCache.cache_microThreshold = null;
                    getMicroAndTdsData();
                    hListAdapter.notifyDataSetChanged();
                    // The list highlight moves at once. The pager page and the place text follow 1
                    // s later in the runnable below, and read the position at that moment.
                    binding.scrollListView.setSelection(DataCache.cache_currentPostion);
                    Log.e("MSG", DataCache.cache_currentPostion + "设备号");
                    binding.viewpageData.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.viewpageData.setCurrentItem(DataCache.cache_currentPostion);
                            binding.txtDevicedetail.setText(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipPlaceString());
                        }
                    }, 1000);
                }
                //////////////////设备状态切换刷新//////////////
                calendar = Calendar.getInstance();
                // The clock refreshes on every message 1, even when the guard above skipped the
                // device change. With minute 7 at hour 9, the text reads "9:07".
                int minutes = calendar.get(Calendar.MINUTE);
                if (minutes < 10) {
                    binding.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":0" + minutes);
                } else {
                    binding.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + minutes);
                }
            }
        }
    };

    /**
     * An alternative source of message 1. While not paused, each pass sleeps cache_time seconds
     * and then either sends the message or uses up one pending manual tap.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            super.run();
            do {
                if (!isMaintain) {
                    try {
                        Thread.sleep(DataCache.cache_time * 1000);
                        // Uses a new Message rather than obtainMessage. The handler only checks
                        // what == 1, so both sources behave the same.
                        if (!isClickList) {
                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        } else {
                            isClickList = false;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } while (threadflag);
        }
    }


    /**
     * Fetches the warning and normal counts for all devices, using the comma-joined store code
     * list built from the equipment list. It then rebuilds and redraws the pie.
     */
    public void getEquipWarnCount() {
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/bigdata-server/v4.0/business-customer/get-project-equip-warn-count");
        // The parameter is the string getDeviceList or getDeviceStatus stored. Before either
        // succeeds it holds whatever DataCache had already.
        params.addQueryStringParameter("storeCodeList", DataCache.cache_storeCodeList);
        HttpUtils.getRequest(params, new MyCallback(getActivity()) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("MSG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Both counts must be present: getInt throws JSONException when a key is
                        // missing, and the catch below then skips the chart update.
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
                        HttpUtils.showErrorDialog(getActivity(), "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(getActivity(), "服务器异常！");
                    }

                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(getActivity(), "网络异常！");
                }
            }
        });
    }

    /**
     * Loads the device list for the intent's level and id and seeds the selection at position 0.
     * It then starts the maintenance request and the data chain for that device.
     */
    public void getDeviceList() {
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/interconnect-server/business/getProjectEquipByMultilId");
        params.addQueryStringParameter("level", getActivity().getIntent().getStringExtra("level"));
        params.addQueryStringParameter("id", getActivity().getIntent().getStringExtra("id"));
        HttpUtils.getRequest(params, new MyCallback(getActivity()) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success")) {
                        // Reset before parsing so every index below points at the first device.
                        DataCache.cache_currentPostion = 0;
                        deviceInfo = JSON.parseObject(jsonObject.getString("data"), AllDeviceInfo.class);
                        // A null or empty equipment list sends the "nodatab" signal.
                        // getMicroAndTdsData below still runs, with whatever codes DataCache
                        // already holds.
                        if (deviceInfo.getEquipList() == null || deviceInfo.getEquipList().isEmpty()) {
                            HandlerController.sendEmptyMessage("nodatab", 0);
                        } else {
                            deviceInfo.setDeviceCount("设备总数：" + deviceInfo.getEquipList().size());
                            binding.setInfo(deviceInfo);
                            StringBuilder stringBuilder = new StringBuilder();
                            // Builds the code list joined by commas, with no trailing comma. Three
                            // devices with codes A, B and C give "A,B,C".
                            int size = deviceInfo.getEquipList().size();
                            for (int j = 0; j < size; j++) {
                                stringBuilder.append(deviceInfo.getEquipList().get(j).getStoreDataCode());
                                if (j != size - 1) {
                                    stringBuilder.append(",");
                                }
                            }
                            DataCache.cache_storeCodeList = stringBuilder.toString();//设备编码列表
                            mFragmentList.clear();
                            // One page per device, so pager index i matches list position i. The
                            // adapter is only built later, in getCollectData.
                            for (int i = 0; i < deviceInfo.getEquipList().size(); i++) {
                                BFragment bFragment = new BFragment();
                                mFragmentList.add(bFragment);
                            }
                            binding.txtDevicedetail.setText(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipPlaceString());
                            hListAdapter.setList(deviceInfo.getEquipList());
                            hListAdapter.notifyDataSetChanged();
                            //进入详情SortName，EquipCode
                            DataCache.cache_equipSortName = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipSortName() + "/" + deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode();
                            DataCache.cache_hardwareCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getHardwareCode();
                            DataCache.cache_storeDataCode = deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getStoreDataCode();
                            getMaintainScheme(deviceInfo.getEquipList().get(DataCache.cache_currentPostion).getEquipCode());
                        }
                    }
                    // Also runs when success is false. The chain then uses whatever codes
                    // DataCache already holds.
                    getMicroAndTdsData();//获取微生物和tds数据
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Same error-to-dialog mapping as the other requests. Only a 404 is treated as
                // server maintenance.
                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(getActivity(), "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(getActivity(), "服务器异常！");
                    }

                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(getActivity(), "网络异常！");
                }
            }
        });
    }


    //定时同步设备状态
    public void getDeviceStatus() {
        // Refreshes states from the same endpoint as getDeviceList, but keeps the current
        // selection and the existing deviceInfo object, replacing only its list and count text.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/interconnect-server/business/getProjectEquipByMultilId");
        params.addQueryStringParameter("level", getActivity().getIntent().getStringExtra("level"));
        params.addQueryStringParameter("id", getActivity().getIntent().getStringExtra("id"));
        HttpUtils.getRequest(params, new MyCallback(getActivity()) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success")) {
                        // Parsed into a separate object, so the warning counts already in
                        // deviceInfo survive the refresh.
                        AllDeviceInfo deviceInfo2 = JSON.parseObject(jsonObject.getString("data"), AllDeviceInfo.class);
                        // Only a null list counts as no data here. An empty list goes through the
                        // else branch, giving an empty code string and an empty adapter.
                        if (deviceInfo2.getEquipList() == null) {
                            HandlerController.sendEmptyMessage("nodatab", 0);
                        } else {
                            // The count text and the list are copied in place, so binding.setInfo
                            // is only called again when the size changes.
                            deviceInfo.setDeviceCount("设备总数：" + deviceInfo2.getEquipList().size());
                            deviceInfo.setEquipList(deviceInfo2.getEquipList());

                            StringBuilder stringBuilder = new StringBuilder();
                            int size = deviceInfo.getEquipList().size();
                            for (int j = 0; j < size; j++) {
                                stringBuilder.append(deviceInfo.getEquipList().get(j).getStoreDataCode());
                                if (j != size - 1) {
                                    stringBuilder.append(",");
                                }
                            }
                            DataCache.cache_storeCodeList = stringBuilder.toString();//设备编码列表
                            //设备数量有变化时重建列表
                            if (DataCache.cache_equip_num != deviceInfo2.getEquipList().size()) {
                                // The size check uses the count stored when the page last became
                                // visible, not the previous response. A changed list size
                                // therefore rebinds and rebuilds the pages.
                                binding.setInfo(deviceInfo);
                                mFragmentList.clear();
                                for (int i = 0; i < deviceInfo.getEquipList().size(); i++) {
                                    BFragment bFragment = new BFragment();
                                    mFragmentList.add(bFragment);
                                }
                                // A shorter list starts again at its first device.
                                if (DataCache.cache_currentPostion >= deviceInfo2.getEquipList().size()) {
                                    DataCache.cache_currentPostion = 0;
                                }
                            }
                            // The strip always takes the new list, so it shows the new states.
                            hListAdapter.setList(deviceInfo.getEquipList());

                            // Redraws the pie from the counts last fetched by getEquipWarnCount.
                            // This refresh doesn't request new counts.
                            mPieData = getPieData();
                            showChart(binding.pieChart, mPieData);
                            hListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // When success is false, the server's message is shown as a toast;
                        // getDeviceList shows nothing in that case.
                        ToastUtil.showToast(getActivity(), jsonObject.getString("message"));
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
                        HttpUtils.showErrorDialog(getActivity(), "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(getActivity(), "服务器异常！");
                    }

                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(getActivity(), "网络异常！");
                }
            }
        });
    }

    /**
     * 获取微生物和tds数据
     */
    public void getMicroAndTdsData() {
        // The first link of the data chain for the selected device. On success it fills the micro
        // and TDS caches and always continues to getFlowData; when success is false the chain
        // stops after the no-data signal.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/bigdata-server/v4.0/business-customer/get-micro-and-tds-data");
        // Both codes are read from DataCache when the request is built, so the device selected at
        // that moment is the one fetched.
        params.addQueryStringParameter("storeDataCode", DataCache.cache_storeDataCode);
        params.addQueryStringParameter("hardwareCode", DataCache.cache_hardwareCode);
        HttpUtils.getRequest(params, new MyCallback(getActivity()) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("MSG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success")) {
                        String data = jsonObject.getString("data");
                        // The server may send data as JSON null, which arrives as the text "null",
                        // so that text is treated like an empty value.
                        if (!TextUtils.isEmpty(data) && !data.equals("null")) {
                            JSONObject object = new JSONObject(jsonObject.getString("data"));
                            // Sets the threshold that the selection code clears before each
                            // request.
                            DataCache.cache_microThreshold = object.getString("microThreshold");
                            DataCache.cache_microWarnUpper = object.getString("microWarnUpper");
                            DataCache.cache_microData = JSON.parseObject(object.getString("microData"), MicroData.class);
                            DataCache.cache_tdsData = JSON.parseObject(object.getString("tdsData"), MicroData.class);
                            // Replaces the raw time stamps in place with formatted dates, so later
                            // readers of these caches get display strings.
                            DataCache.cache_microData.setMicroCollectTimeList(timeToString(DataCache.cache_microData.getMicroCollectTimeList()));
                            DataCache.cache_tdsData.setTdsCollectTimeList(timeToString(DataCache.cache_tdsData.getTdsCollectTimeList()));
                            // Closes the shared loading dialog once this stage succeeds, whether
                            // or not data came back. The later stages don't dismiss it.
                            if (HttpUtils.mDialog.isShowing()) {
                                HttpUtils.mDialog.dismiss();
                            }
                        } else {
                            HandlerController.sendEmptyMessage("nodatab", 0);
                            if (HttpUtils.mDialog.isShowing()) {
                                HttpUtils.mDialog.dismiss();
                            }
                        }
                        //获取流量数据
                        getFlowData();
                    } else {
                        // A false success flag ends the chain here, so flow, percent and collector
                        // data keep their previous values.
                        HandlerController.sendEmptyMessage("nodatab", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Same error-to-dialog mapping as above. A failure at any stage stops every later
                // stage.
                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(getActivity(), "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(getActivity(), "服务器异常！");
                    }

                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(getActivity(), "网络异常！");
                }
            }
        });
    }

    //时间戳转string
    private String[] timeToString(String[] stamps) {
        // Keeps length and order: element i of the result is the date for stamp i. An empty array
        // gives an empty array, and the array must not be null.
        String[] dates = new String[stamps.length];
        for (int i = 0, len = stamps.length; i < len; i++) {
            dates[i] = TimeUtils.stampToDate(stamps[i]);
        }
        return dates;
    }


    public void getFlowData() {
        // The second stage. It stores the flow series and always goes on to getPercentData,
        // whether or not data came back.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/bigdata-server/v4.0/business-customer/get-flow-data");
        params.addQueryStringParameter("storeDataCode", DataCache.cache_storeDataCode);
        HttpUtils.getRequest(params, new MyCallback(getActivity()) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing or null data value sends the no-data signal but keeps any earlier
                    // cache_flowData.
                    if (jsonObject.getBoolean("success") && jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                        DataCache.cache_flowData = JSON.parseObject(jsonObject.getString("data"), MicroData.class);
                    } else {
                        HandlerController.sendEmptyMessage("nodatab", 0);
                    }
                    // Runs on both branches, so missing flow data does not stop the percent and
                    // collector stages.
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
                        HttpUtils.showErrorDialog(getActivity(), "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(getActivity(), "服务器异常！");
                    }

                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(getActivity(), "网络异常！");
                }
            }
        });
    }


    //获取仪表盘数据
    public void getPercentData() {
        // The third stage. It fills the gauge values in DataCache.cache_Percent and then always
        // continues to getCollectData.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/bigdata-server/v4.0/business-customer/get-percent-data");
        params.addQueryStringParameter("storeDataCode", DataCache.cache_storeDataCode);
        HttpUtils.getRequest(params, new MyCallback(getActivity()) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success") && jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<PrecentTemp>>() {
                        }.getType();
                        // Gson is used here with a TypeToken because the data is a list. The other
                        // stages parse single objects with fastjson.
                        List<PrecentTemp> precentTemps = gson.fromJson(jsonObject.getString("data"), listType);
                        // Only lists of exactly 4 or 5 entries are stored. Any other size leaves
                        // cache_percent_num and the earlier values unchanged. Each percent gets a
                        // sign appended, so 85 becomes "85%".
                        if (precentTemps.size() == 4) {
                            DataCache.cache_percent_num = 4;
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
                    // Called after the success check, so percent data that is missing or of an odd
                    // size still lets the collector stage run.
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
                        HttpUtils.showErrorDialog(getActivity(), "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(getActivity(), "服务器异常！");
                    }

                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(getActivity(), "网络异常！");
                }
            }
        });
    }

    //获取采集器数据
    public void getCollectData() {
        // The last stage. It formats the collector readings with units, then asks for warning
        // counts and attaches the page adapter.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/bigdata-server/v4.0/business-customer/get-collect-data");
        params.addQueryStringParameter("storeDataCode", DataCache.cache_storeDataCode);
        HttpUtils.getRequest(params, new MyCallback(getActivity()) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("MSG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success") && jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                        DataCache.cache_collect = JSON.parseObject(jsonObject.getString("data"), CollectDataInfo.class);
                        DataCache.cache_collect.setRawTds(DataCache.cache_collect.getRawTds() + "mg/L");
                        DataCache.cache_collect.setPurTds(DataCache.cache_collect.getPurTds() + "mg/L");
                        // Flow arrives in thousandths of a litre as an integer string. "1500"
                        // becomes "1.50L", and a non-integer value throws and lands in the catch
                        // below.
                        DataCache.cache_collect.setPurFlow(String.format("%.2f", Integer.valueOf(DataCache.cache_collect.getPurFlow()) / 1000f) + "L");
                        DataCache.cache_collect.setTemp(DataCache.cache_collect.getTemp() + "℃");
                        DataCache.cache_collect.setHumidity(DataCache.cache_collect.getHumidity() + "%");
                        // Cleared only when every line above succeeded. The catch sets it back, so
                        // readers can tell whether the cached collector data is usable.
                        DataCache.isCache_error = false;
                        // The warning count request and the pager adapter setup run only after
                        // collector data succeeds. The page shown is the stored position's.
                        getEquipWarnCount();
                        mFragmentAdapter = new FragmentAdapter(getActivity().getSupportFragmentManager(), mFragmentList);
                        binding.viewpageData.setOffscreenPageLimit(2);
                        binding.viewpageData.setAdapter(mFragmentAdapter);
                        binding.viewpageData.setCurrentItem(DataCache.cache_currentPostion);
                    }
                } catch (Exception e) {
                    // Catches all exceptions, not only JSON ones, so a bad flow number also ends
                    // here. The warn-count request and the adapter setup are then skipped.
                    e.printStackTrace();
                    DataCache.isCache_error = true;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(getActivity(), "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(getActivity(), "服务器异常！");
                    }

                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(getActivity(), "网络异常！");
                }
            }
        });

    }

    public void getMaintainScheme(String equipCode) {
        // Fetches the maintenance scheme for one equipment code and fills the description list.
        // Empty and non-empty schemes use different titles.
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/operation-server/business/getMaintainSchemeByEquipCode");
        params.addQueryStringParameter("equipCode", equipCode);
        HttpUtils.getRequest(params, new MyCallback(getActivity()) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success")) {
                        // Declared final so the delayed runnable can read it. The views update 800
                        // ms after the response arrives.
                        final ServerInfo serverInfo = JSON.parseObject(jsonObject.getString("data"), ServerInfo.class);
                        binding.txtTitle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // An empty scheme shows the normal-running title and the service
                                // count. A non-empty one shows the scheme title and hides the
                                // count. Both pass the list to itemAdapter.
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
                        HttpUtils.showErrorDialog(getActivity(), "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(getActivity(), "服务器异常！");
                    }

                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    HttpUtils.showErrorDialog(getActivity(), "网络异常！");
                }
            }
        });
    }


    private void showChart(PieChart pieChart, PieData pieData) {
        if (DataCache.cache_density > 1.5) {
            pieChart.setHoleRadius(56.47059f);
        } else {
            pieChart.setHoleRadius(160 * 0.5f);
        }
        // The transparent circle is drawn at 40 percent of the radius, and the hole is made
        // see-through so the background shows inside the ring.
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
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        // With percent values on, the slices are drawn in proportion to the two entries. Entries
        // of 30 and 10 fill 75 and 25 percent of the ring.
        pieChart.setUsePercentValues(true);
        pieChart.setCenterText("Quarterly Revenue");
        pieChart.setData(pieData);

        // The legend gets its position, form and spacing set, but it is disabled, so only the
        // slice labels identify the counts.
        Legend mlegend = pieChart.getLegend();
        mlegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        mlegend.setForm(Legend.LegendForm.CIRCLE);
        mlegend.setEnabled(false);
        mlegend.setXEntrySpace(0f);
        mlegend.setYEntrySpace(0f);
        pieChart.setEntryLabelTextSize(8f);
        pieChart.animateXY(1000, 1000);
        mPieData.setValueTextSize(8);//设置饼状图上的数字大小
        mPieData.setDrawValues(false);
        mPieData.setValueTextColor(Color.WHITE);
        mPieData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Shows the entry's Y as an integer, and shows nothing for 0. A slice of 30 would
                // read "30".
                String dresult = String.valueOf((int) entry.getY());
                if (dresult.equals("0")) {
                    dresult = "";
                }
                return dresult;
            }
        });

    }

    private PieData getPieData() {
        // Builds a two-slice dataset: normal first, warning second. Each positive count is scaled
        // by 10 and labelled with the count itself. For 3 normal and 1 warning devices, the
        // entries are 30 labelled "3" and 10 labelled "1".
        ArrayList<PieEntry> yvals = new ArrayList<>();
        if (deviceInfo.getNomalEquipCount() > 0) {
            // The ×10 scale is the same on both slices, so the proportions don't change. A zero
            // count becomes a zero entry with an empty label and draws no slice.
            yvals.add(new PieEntry(deviceInfo.getNomalEquipCount() * 10, deviceInfo.getNomalEquipCount() + ""));

        } else {
            yvals.add(new PieEntry(deviceInfo.getNomalEquipCount(), ""));
        }
        if (deviceInfo.getWarnEquipCount() > 0) {
            yvals.add(new PieEntry(deviceInfo.getWarnEquipCount() * 10, deviceInfo.getWarnEquipCount() + ""));
        } else {
            yvals.add(new PieEntry(deviceInfo.getWarnEquipCount(), ""));
        }
        // The dataset label is not shown, because the legend is disabled in showChart. The colours
        // come from colors in entry order.
        PieDataSet dataSet = new PieDataSet(yvals, "Election Results");
        dataSet.setSliceSpace(0f);
        dataSet.setColors(colors);
        dataSet.setSelectionShift(0f);
        dataSet.isDrawValuesEnabled();
        return new PieData(dataSet);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only affects TimeThread. The Timer-based switcher and the status timer keep
        // running until onDestroy cancels them.
        isMaintain = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets TimeThread resume sending messages after the fragment returns to the foreground.
        isMaintain = false;
    }

    public String getWeek(int day) {
        // Turns a Calendar day-of-week constant into the Chinese weekday name shown by the cases.
        // Any other value gives an empty string.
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
                break;
        }
        return week;
    }

    @Override
    public void onClick(View view) {

    }
}
