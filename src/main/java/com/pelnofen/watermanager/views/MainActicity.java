/*
 * Drives a dashboard screen that shows a clock, a pie chart of normal versus warning equipment
 * counts, and three ViewPagers kept on the same page, each page detailing one device. onCreate
 * runs init, which sets up preferences, the database, the image loader, the views and the list
 * adapter and starts the clock thread; only then does getDevices fetch the device list, because it
 * needs those objects. A successful fetch starts TimeThread2, whose messages, handled on the main
 * thread by mHandler, advance currentPostion and call getCurrentDeviceData, which refreshes
 * listdata and rebuilds the pages through initViewPagerData. The selected index lives in
 * currentPostion, is mirrored into DataCache.cache_currentPostion for the list adapter and is
 * saved in SharedPreferences.
 */
package com.pelnofen.watermanager.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelnofen.watermanager.R;
import com.pelnofen.watermanager.adapter.HListAdapter;
import com.pelnofen.watermanager.adapter.ItemAdapter;
import com.pelnofen.watermanager.base.BaseActivity;
import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.model.DeviceInfo;
import com.pelnofen.watermanager.model.LoginInfo;
import com.pelnofen.watermanager.model.MainInfo;
import com.pelnofen.watermanager.utils.HttpUtils;
import com.pelnofen.watermanager.utils.MyCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 
 * 主页
 * 
 */
@Deprecated
public class MainActicity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ProgressBar progressBar1, progressBar2, progressBar3, progressBar4, progressBar5;
	private TextView txt_a, txt_b, txt_c, txt_state1, txt_state2, txt_state3;
	private TextView txt_time, txt_week, txt_date, txt_alldevice, txt_onlietime, txt_name, txt_projectname, txt_apm, txt_count;
	private TextView txt1_item1, txt1_item2, txt1_item3, txt1_item4, txt1_item5, txt1_item6, txt1_name;
	private TextView txt2_item1, txt2_item2, txt2_item3, txt2_item4, txt2_item5;
	private DbManager db;
	private SharedPreferences sp;
	/**
	 * Created in init but started only from getDevices, and only while still in the NEW state.
	 */
	private TimeThread2 timeThread2;
	private LinearLayout ll_a, ll_b, ll_c, ll_state1, ll_state2, ll_choice;
	private View view_empy;
	private ImageView image_a, image_b, image_c, image_bg;
	private ImageLoader loader;// 异步图片加载器
	private DisplayImageOptions options;// 渲染图片参数
	private Calendar calendar;
	private ViewPager viewPager, viewPager2, viewPager3;
	/**
	 * Pie slice colors applied in order: the first to the normal-count slice, the second to the
	 * warning-count slice.
	 */
	private ArrayList<Integer> colors = new ArrayList<Integer>();
	private PieChart mChart;
	private PieData mPieData;
	private ListView mlist;
	private LineChart mLineChart;
	private ItemAdapter itemAdapter;
	private ViewPagerAdapter mAdapter, mAdapter2, mAdapter3;
	private View item1, item2, item3;
	private HorizontalListView horizontalScrollSelectView;
	/**
	 * Bounds every use of currentPostion; getDevices replaces the whole list object rather than
	 * refilling it.
	 */
	private List<DeviceInfo> deviceInfos = new ArrayList<DeviceInfo>();
	/**
	 * Holds one MainInfo per device, so its size matches deviceInfos; only the entry at
	 * currentPostion is rendered with data.
	 */
	private List<MainInfo> listdata = new ArrayList<MainInfo>();
	/**
	 * Index 0 holds the normal-operation count and index 1 the warning count; getPieData reads
	 * both, so getDevices fills it first.
	 */
	private List<Integer> total = new ArrayList<Integer>();
	private HListAdapter adapter;
	/**
	 * Message code for the one-minute clock refresh; the carousel step uses the literal 2.
	 */
	private static final int msgKey1 = 1;
	private String url_image = "http://media.example:9002/static/img/business-app/main_bg.jpg";
	/**
	 * Time of the last first back press, compared against a two-second window in onKeyDown.
	 */
	private long exitTime = 0;
	private List<View> mViews1 = new ArrayList<View>();
	private List<View> mViews2 = new ArrayList<View>();
	private List<View> mViews3 = new ArrayList<View>();
	private int currentPostion=0; //当前索引
	/**
	 * Volatile because both worker loops read it while the main thread writes it; init sets it
	 * true and onDestroy sets it false, ending both loops after their current sleep.
	 */
	private volatile boolean isruning=false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		init();
		// Must follow init, since the request code reads sp, db, adapter and timeThread2.
		getDevices();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Two back presses within two seconds exit. Example: a press at t=0 shows the toast and
		// stores 0; a press at t=1500 ms gives 1500, not over 2000, so the activity finishes and
		// the process is killed; a press at t=2500 would toast again instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			// Returning true consumes the back key, so the default back handling never finishes
			// the activity on the first press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Built with no Looper argument inside an activity field, so it binds to the main thread; the
	 * worker threads only post messages here, and all view updates happen in this method.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case msgKey1:
				// Rereads the clock each time, so the display tracks real time, not the thread's
				// sleep count.
				calendar = Calendar.getInstance();
				int mins = calendar.get(Calendar.MINUTE);
				// The minute is padded by overwriting: 9:05 first becomes "9:5", then the branch
				// below replaces it with "9:05". The hour is not padded.
				txt_time.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + mins);
				if (mins < 10) {
					txt_time.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":0" + mins);
				}
				txt_week.setText(getWeek(calendar.get(Calendar.DAY_OF_WEEK)));
				// Calendar.MONTH counts from 0, hence the +1; the two ints are summed before the
				// string join, so March (2) shows as "3月".
				txt_date.setText(calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
				// Hours 12 through 23 show PM, 0 through 11 AM.
				if (calendar.get(Calendar.HOUR_OF_DAY) >= 12) {
					txt_apm.setText("PM");
				} else {
					txt_apm.setText("AM");
				}
				break;
			case 2:
				// Wraps after the last device; with three devices the index runs 0, 1, 2, 0.
				if (currentPostion == deviceInfos.size() - 1) {
					currentPostion = 0;
				} else {
					currentPostion++;
				}
				// Saved so getData can restore the index after reloading devices from the
				// database.
				sp.edit().putInt("currentPostion", currentPostion).commit();
				viewPager.setCurrentItem(currentPostion);
				viewPager2.setCurrentItem(currentPostion);
				viewPager3.setCurrentItem(currentPostion);
				// The list adapter reads this static to highlight the selected device, hence the
				// notify right after.
				DataCache.cache_currentPostion = currentPostion;
				adapter.notifyDataSetChanged();
				if (currentPostion > deviceInfos.size() - 1) {
					currentPostion = 0;
					getDevices();
				} else {
					getCurrentDeviceData();
				}

				break;

			default:
				break;
			}
		}
	};

	//ListView条项点击事件
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Selects the tapped device with the same sync steps as a timer tick, but jumps straight
		// to index i instead of stepping by one.
		currentPostion = i;
		sp.edit().putInt("currentPostion", currentPostion).commit();
		DataCache.cache_currentPostion = currentPostion;
		adapter.notifyDataSetChanged();
		viewPager.setCurrentItem(currentPostion);
		viewPager2.setCurrentItem(currentPostion);
		viewPager3.setCurrentItem(currentPostion);
		getCurrentDeviceData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the flag stops both worker loops; removing all callbacks and messages drops
		// ticks already queued for views of this activity.
		isruning=false;
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 时间处理线程
	 */
	public class TimeThread extends Thread {
		@Override
		public void run() {
			super.run();
			// Sleeps before posting, so its first refresh comes a minute after start; init writes
			// the first clock text itself. An interrupt is logged and the loop goes on while
			// isruning holds.
			while (isruning) {
				try {
					Thread.sleep(60000);
					Message message = new Message();
					message.what = msgKey1;
					mHandler.sendMessage(message);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * ViewPager 更新间隔线程
	 */
	public class TimeThread2 extends Thread {
		@Override
		public void run() {
			super.run();
			while (isruning) {
				try {
					// Interval is DataCache.cache_time seconds, e.g. 30 gives a 30000 ms sleep;
					// while it is 0 no message is posted and the loop keeps re-checking.
					if (DataCache.cache_time != 0 && isruning){
						Thread.sleep(DataCache.cache_time * 1000);
						Message message = new Message();
						message.what = 2;
						mHandler.sendMessage(message);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取设备列表
	 */
	public void getDevices() {
		RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/equipment-server/business/getEquipByMultilId");
		// When the cached token is empty, the header falls back to the "Authentication" preference
		// saved by init or login.
		if (TextUtils.isEmpty(DataCache.cache_logininfo.getToken())) {
			params.setHeader("Authentication", sp.getString("Authentication", DataCache.cache_logininfo.getToken()));
		} else {
			params.setHeader("Authentication", DataCache.cache_logininfo.getToken());
		}
		x.http().get(params, new MyCallback(MainActicity.this) {

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// The payload is read only when the server's success flag is true; otherwise
					// the same timeout toast as the parse errors is shown.
					if (jsonObject.getBoolean("success")) {
						JSONObject json = new JSONObject(jsonObject.getString("data"));
						// Clear empties the previous list object; the next line assigns a fresh
						// list parsed from equipStatusList.
						deviceInfos.clear();
						deviceInfos = JSON.parseArray(json.getString("equipStatusList"), DeviceInfo.class);
						System.out.println("总数：" + deviceInfos.size() + "getDevices():" + result);
						// Total shown is normal plus warning, e.g. 8 normal and 2 warning gives
						// "总设备：10".
						txt_alldevice.setText("总设备：" + (json.getInt("normalOperationEquipCount") + json.getInt("warningEquipCount")));
						txt_onlietime.setText("持续实时监测中");
						total.clear();
						total.add(json.getInt("normalOperationEquipCount"));
						total.add(json.getInt("warningEquipCount"));
						txt_name.setText(json.getString("customerName") + "智慧饮水管家监测预警平台");
						// total was just refilled above, so the pie reflects this response.
						mPieData = getPieData(2, 100f);
						showChart(mChart, mPieData);
						// The cache, adapter, carousel and page data are touched only when at
						// least one device came back.
						if (deviceInfos.size() > 0) {
							// Deleting before saving replaces the cached device table with this
							// response instead of adding to it.
							db.delete(DeviceInfo.class);
							db.save(deviceInfos);
							horizontalScrollSelectView.setAdapter(adapter);
							adapter.setList(deviceInfos);
							DataCache.cache_currentPostion = currentPostion;
							adapter.notifyDataSetChanged();
							// 线程只能启动一次
							if (timeThread2.getState() == Thread.State.NEW) {
								timeThread2.start();
							}
							// Loads page data for the device at currentPostion, which must be a
							// valid index of the new list.
							getData();
						}
					} else {
						Toast.makeText(MainActicity.this, "系统响应超时，请稍后再试！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(MainActicity.this, "系统响应超时，请稍后再试！", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				} catch (DbException e) {
					Toast.makeText(MainActicity.this, "系统响应超时，请稍后再试！", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取ViewPage 数据
	 */
	public void getData() {
		RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/monitor-data/business/listMonitorDetailVOByEquipCodes");
		// A device with an empty code makes this reload the list from the database and restore the
		// saved index before building the request.
		if (TextUtils.isEmpty(deviceInfos.get(currentPostion).getEquipCode())) {
			try {
				deviceInfos = db.findAll(DeviceInfo.class);
				currentPostion = sp.getInt("currentPostion", 0);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		params.addQueryStringParameter("equipCodes", deviceInfos.get(currentPostion).getEquipCode());
		if (TextUtils.isEmpty(DataCache.cache_logininfo.getToken())) {
			params.setHeader("Authentication", sp.getString("Authentication", DataCache.cache_logininfo.getToken()));
		} else {
			params.setHeader("Authentication", DataCache.cache_logininfo.getToken());
		}
		x.http().get(params, new MyCallback(MainActicity.this) {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getBoolean("success")) {
						List<MainInfo> list = JSON.parseArray(jsonObject.getString("data"), MainInfo.class);
						// Uses only the first record of the response.
						MainInfo mainInfo = list.get(0);
						listdata.clear();
						// Repeats that record once per device so listdata.size() equals
						// deviceInfos.size(); initViewPagerData sizes pagers 2 and 3 from listdata
						// and shows empty pages at every index except currentPostion.
						for (int i = 0; i < deviceInfos.size(); i++) {
							listdata.add(mainInfo);
						}
						initViewPagerData();
					} else {
						Toast.makeText(MainActicity.this, "系统响应超时，请稍后再试！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(MainActicity.this, "系统响应超时，请稍后再试！", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取当前设备的 ViewPage 数据
	 */
	public void getCurrentDeviceData() {
		RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/monitor-data/business/listMonitorDetailVOByEquipCodes");
		// Requests only the device at currentPostion; the index must be inside deviceInfos.
		params.addQueryStringParameter("equipCodes", deviceInfos.get(currentPostion).getEquipCode());
		if (TextUtils.isEmpty(DataCache.cache_logininfo.getToken())) {
			params.setHeader("Authentication", sp.getString("Authentication", DataCache.cache_logininfo.getToken()));
		} else {
			params.setHeader("Authentication", DataCache.cache_logininfo.getToken());
		}
		x.http().get(params, new MyCallback(MainActicity.this) {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					System.out.println("getCurrentDeviceData()：" + currentPostion+ "："+"  " + result);
					if (jsonObject.getBoolean("success")) {
						List<MainInfo> list = JSON.parseArray(jsonObject.getString("data"), MainInfo.class);
						MainInfo mainInfo = list.get(0);
						// A warnUpper of 0 makes this device skipped: the index moves on and
						// either the next device is fetched by another call to this method or,
						// past the end, the index resets to 0 and the device list is reloaded.
						// Example: with three devices, index 2 becomes 3, which exceeds 2, so
						// getDevices runs.
						if (Double.parseDouble(mainInfo.getWarnUpper())==0) {
							currentPostion++;
							DataCache.cache_currentPostion = currentPostion;
							adapter.notifyDataSetChanged();
							viewPager.setCurrentItem(currentPostion);
							viewPager2.setCurrentItem(currentPostion);
							viewPager3.setCurrentItem(currentPostion);
							if (currentPostion > deviceInfos.size() - 1){
								currentPostion = 0;
								getDevices();
							}else {
								getCurrentDeviceData();
							}
						}else {
							// Remove then add at the same index replaces only this device's entry
							// and keeps the list size unchanged.
							listdata.remove(currentPostion);
							listdata.add(currentPostion, mainInfo);
							initViewPagerData();
						}
					}else {
						// On failure the "code" field is itself parsed as a JSON object whose
						// inner "code" is compared; "4004" triggers login so later requests carry
						// a new token.
						JSONObject json = new JSONObject(jsonObject.getString("code"));
						if (json.getString("code").equals("4004")){
							Toast.makeText(MainActicity.this, "请求  "+"当前设备ID:"+jsonObject.toString(), Toast.LENGTH_SHORT).show();
							login();
						}else {
							Toast.makeText(MainActicity.this, "系统响应超时，请稍后再试！" + jsonObject.toString(), Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(MainActicity.this, "系统响应超时，请稍后再试！" + result, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}



	/**
	 * 登录接口
	 */
	private void login() {
		Map<String, String> map = new HashMap<String, String>();
		// When the intent carries no password, credentials come from preferences, with the intent
		// values as defaults.
		if (TextUtils.isEmpty(getIntent().getStringExtra("password"))) {
			map.put("account", sp.getString("account", getIntent().getStringExtra("account")));
			map.put("password", sp.getString("password", getIntent().getStringExtra("password")));
		} else {
			map.put("account", getIntent().getStringExtra("account"));
			map.put("password", getIntent().getStringExtra("password"));
		}
		HttpUtils.postRequest(map, "/login/login", new MyCallback(this) {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getBoolean("success")) {
						// Stores the new token in both DataCache and the "Authentication"
						// preference, which the request methods fall back to.
						DataCache.cache_online = true;
						DataCache.cache_logininfo = JSON.parseObject(jsonObject.getString("data"), LoginInfo.class);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("Authentication", DataCache.cache_logininfo.getToken());
						editor.commit();
					} else {
						Toast.makeText(MainActicity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 初始化控件
	 */
	public void init() {
		// Set before any thread starts, since both loops exit at once while it is false.
		isruning=true;
		timeThread2 = new TimeThread2();
		loader = ImageLoader.getInstance();// 获得图片加载实例
		// The same preference file holds the token, credentials and selected index used across
		// this screen.
		sp = this.getSharedPreferences("sp_demo", Context.MODE_PRIVATE);
		MyApp app = (MyApp) getApplication();
		db = x.getDb(app.getDaoConfig());
		SharedPreferences.Editor editor = sp.edit();
		// Seeds the preferences that login and the token fallbacks read later; the index written
		// here is its starting value, 0.
		editor.putString("Authentication", DataCache.cache_logininfo.getToken());
		editor.putString("account", getIntent().getStringExtra("account"));
		editor.putString("password", getIntent().getStringExtra("password"));
		editor.putInt("currentPostion", currentPostion);
		editor.commit();
		// The loader has to be initialized before displayImage below uses it.
		loader.init(ImageLoaderConfiguration.createDefault(this));// 初始化图片加载器
		// 渲染图片参数
		options = new DisplayImageOptions.Builder().showImageOnLoading(null) // 下载中显示图片
				.showImageForEmptyUri(null)// 链接为空时显示图片
				.showImageOnFail(null)// 下载错误时显示图片
				.cacheInMemory(true)// 缓存在memo
				.cacheOnDisk(true)// 缓存在本地硬盘
				.considerExifParams(true)// EXIF信息识别图片方向
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片色彩模式
				.build();
		// 界面控件加载
		image_bg = findViewById(R.id.image_activity_main_bg);
		loader.displayImage(url_image, image_bg, options);
		calendar = Calendar.getInstance();
		// No reference is kept; the thread ends only through isruning.
		TimeThread timeThread = new TimeThread();
		timeThread.start();

		horizontalScrollSelectView = findViewById(R.id.select_view);

		horizontalScrollSelectView.setOnItemClickListener(this);
		txt_time = findViewById(R.id.txt_activity_main_time);
		txt_week = findViewById(R.id.txt_activity_main_week);
		txt_apm = findViewById(R.id.txt_activity_main_apm);
		txt_date = findViewById(R.id.txt_activity_main_date);
		txt_alldevice = findViewById(R.id.txt_activity_main_alldevice);
		txt_onlietime = findViewById(R.id.txt_activity_main_onlinetime);
		txt_name = findViewById(R.id.txt_activity_main_name);
		txt_projectname = findViewById(R.id.txt_activity_main_projectname);
		txt_projectname.setText(DataCache.cache_choiceitem.getName());
		ll_choice = findViewById(R.id.ll_activity_main_chocie);
		// Sets a 30-second carousel interval and restarts from index 0 without refreshing the
		// pages; TimeThread2 picks up the new interval on its next sleep.
		ll_choice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DataCache.cache_time = 30;
				currentPostion = 0;
			}
		});
		// Same formatting as the handler's clock branch, so the screen shows the time before the
		// first one-minute tick.
		int mins = calendar.get(Calendar.MINUTE);
		txt_time.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + mins);
		if (mins < 10) {
			txt_time.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":0" + mins);
		}
		txt_week.setText(getWeek(calendar.get(Calendar.DAY_OF_WEEK)));
		txt_date.setText(calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
		if (calendar.get(Calendar.HOUR_OF_DAY) >= 12) {
			txt_apm.setText("PM");
		} else {
			txt_apm.setText("AM");
		}

		// 设置饼状图颜色
		colors.add(0xff2e8bf7);
		colors.add(0xfffab361);
		mChart = findViewById(R.id.pie_activity_main);
		// 初始化三个ViewPage
		viewPager = findViewById(R.id.viewpage_activity_main_item1);
		viewPager2 = findViewById(R.id.viewpage_activity_main_item2);
		viewPager3 = findViewById(R.id.viewpage_activity_main_item3);
		// ListView适配器
		adapter = new HListAdapter(this);
	}

	/**
	 * 绘制完成后添加饼装图内容
	 * 
	 * @param pieChart
	 *            饼状图
	 * @param data
	 *            数据
	 */
	private void showChart(PieChart pieChart, PieData data) {
		pieChart.setHoleRadius(80f);
		pieChart.setTransparentCircleRadius(40f);
		// Later calls override earlier ones, so the hole radius ends at 0.
		pieChart.setHoleRadius(0);
		Description description = new Description();
		description.setText("");
		pieChart.setDescription(description);
		pieChart.setDrawCenterText(false);
		pieChart.setDrawEntryLabels(true);
		pieChart.setEntryLabelColor(Color.WHITE);
		pieChart.setEntryLabelTextSize(10);
		pieChart.setDrawHoleEnabled(true);
		pieChart.setRotationAngle(0);
		pieChart.setRotationEnabled(false);
		// Slices are sized by their share of the total rather than by raw values.
		pieChart.setUsePercentValues(true);
		pieChart.setCenterText("Quarterly Revenue");
		pieChart.setData(data);
		Legend mLegend = pieChart.getLegend(); // 设置比例图
		mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
		mLegend.setForm(Legend.LegendForm.CIRCLE);
		mLegend.setEnabled(false);
		mLegend.setXEntrySpace(0f);
		mLegend.setYEntrySpace(0f);
		pieChart.setEntryLabelTextSize(10f);
		pieChart.animateXY(1000, 1000);
		// These calls style the mPieData field, the same object getDevices built and passed in as
		// data.
		mPieData.setValueTextSize(10);
		mPieData.setDrawValues(false);
		mPieData.setValueTextColor(Color.WHITE);
		mPieData.setValueFormatter(new IValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
				// Shows the entry's value as a whole number and hides zero, e.g. 30.0 gives "30"
				// and 0 gives "".
				String str = String.valueOf((int) entry.getY());
				if (str.equals("0")) {
					return "";
				}
				return str;
			}
		});
	}

	/**
	 * 设置饼状图比例
	 * 
	 * @return
	 */
	private PieData getPieData(int count, float range) {
		ArrayList<PieEntry> values = new ArrayList<PieEntry>();
		// A positive count becomes a slice value ten times larger, labeled with the raw count; a
		// zero or negative count keeps its raw value and gets no label. Example: counts 3 and 1
		// give slices 30 and 10, labeled "3" and "1", still a 75% to 25% split.
		if (total.get(0)>0){
			values.add(new PieEntry(total.get(0) * 10, "" + String.valueOf(total.get(0))));
		}else {
			values.add(new PieEntry(total.get(0), ""));
		}
		if (total.get(1)>0) {
			values.add(new PieEntry(total.get(1) * 10, "" + String.valueOf(total.get(1))));
		}else {
			values.add(new PieEntry(total.get(1), ""));
		}
		PieDataSet dataSet = new PieDataSet(values, "Election Results");
		dataSet.setSliceSpace(0f);
		dataSet.setColors(colors);
		getResources().getDisplayMetrics();
		dataSet.setSelectionShift(0f);
		dataSet.isDrawValuesEnabled();
		return new PieData(dataSet);
	}

	/**
	 * ViewPageAdapter数据填充
	 */
	public void initViewPagerData() {

		// Every call rebuilds all three page lists from scratch and installs new adapters, so
		// earlier page views are dropped.
		mViews1.clear();
		mViews2.clear();
		mViews3.clear();
		// Pager 1 gets one inflated page per device; txt_count is taken from the page at
		// currentPostion.
		for (int i = 0; i < deviceInfos.size(); i++) {
			item1 = LayoutInflater.from(this).inflate(R.layout.banner_item1, viewPager, false);
			if (currentPostion == i) {
				txt_count = item1.findViewById(R.id.txt_banner_item1_conut);
				mViews1.add(item1);
			} else {
				mViews1.add(item1);
			}
		}

		mAdapter = new ViewPagerAdapter(mViews1, new OnPageClickListener() {
			@Override
			public void onPageClick(View v, int position) {

			}
		});

		// Pager 2 gets a filled page only at currentPostion and empty pages elsewhere, keeping
		// page indexes aligned with device indexes.
		for (int i = 0; i < listdata.size(); i++) {
			if (currentPostion == i) {
				item2 = LayoutInflater.from(this).inflate(R.layout.banner_item2, viewPager2, false);
				txt1_item1 = item2.findViewById(R.id.txt_banner_item2_item1);
				txt1_item2 = item2.findViewById(R.id.txt_banner_item2_item2);
				txt1_item3 = item2.findViewById(R.id.txt_banner_item2_item3);
				txt1_item4 = item2.findViewById(R.id.txt_banner_item2_item4);
				txt1_item5 = item2.findViewById(R.id.txt_banner_item2_item5);
				txt1_item6 = item2.findViewById(R.id.txt_banner_item2_item6);
				txt1_name = item2.findViewById(R.id.txt_banner_item2_name);
				ll_state1 = item2.findViewById(R.id.ll_banner_item2_state1);
				ll_state2 = item2.findViewById(R.id.ll_banner_item2_state2);
				// 赋值 ViewPage2
				txt1_item1.setText(listdata.get(i).getRowTds() + "mg/L");
				txt1_item2.setText(listdata.get(i).getPurTds() + "mg/L");
				txt1_item3.setText(listdata.get(i).getInFlow() + "L");
				txt1_item4.setText(listdata.get(i).getEnvironmentTemp() + "℃");
				txt1_item5.setText(listdata.get(i).getEnvironmentHumidity() + "%");
				mViews2.add(item2);
			} else {
				view_empy = LayoutInflater.from(this).inflate(R.layout.banner_empy, viewPager2, false);
				mViews2.add(view_empy);
			}
		}

		mAdapter2 = new ViewPagerAdapter(mViews2, new OnPageClickListener() {
			@Override
			public void onPageClick(View v, int position) {
				Log.d("cylog", "position:" + position);
			}
		});

		// Pager 3 follows the same layout rule as pager 2: full detail only at currentPostion.
		for (int i = 0; i < listdata.size(); i++) {
			if (currentPostion == i) {
				item3 = LayoutInflater.from(this).inflate(R.layout.banner_item3, viewPager3, false);
				ll_a = item3.findViewById(R.id.ll_banner_item3_a);
				ll_b = item3.findViewById(R.id.ll_banner_item3_b);
				ll_c = item3.findViewById(R.id.ll_banner_item3_c);
				image_a = item3.findViewById(R.id.image_banner_item3_a);
				image_b = item3.findViewById(R.id.image_banner_item3_b);
				image_c = item3.findViewById(R.id.image_banner_item3_c);
				txt_a = item3.findViewById(R.id.txt_banner_item3_a);
				txt_b = item3.findViewById(R.id.txt_banner_item3_b);
				txt_c = item3.findViewById(R.id.txt_banner_item3_c);
				txt_state1 = item3.findViewById(R.id.txt_banner_item3_a_state);
				txt_state2 = item3.findViewById(R.id.txt_banner_item3_b_state);
				txt_state3 = item3.findViewById(R.id.txt_banner_item3_c_state);
				txt2_item1 = item3.findViewById(R.id.txt_banner_item3_item1);
				txt2_item2 = item3.findViewById(R.id.txt_banner_item3_item2);
				txt2_item3 = item3.findViewById(R.id.txt_banner_item3_item3);
				txt2_item4 = item3.findViewById(R.id.txt_banner_item3_item4);
				txt2_item5 = item3.findViewById(R.id.txt_banner_item3_item5);
				progressBar1 = item3.findViewById(R.id.progresss_list_shortinvest_item1);
				progressBar2 = item3.findViewById(R.id.progresss_list_shortinvest_item2);
				progressBar3 = item3.findViewById(R.id.progresss_list_shortinvest_item3);
				progressBar4 = item3.findViewById(R.id.progresss_list_shortinvest_item4);
				progressBar5 = item3.findViewById(R.id.progresss_list_shortinvest_item5);
				// 赋值 ViewPage3
				txt2_item1.setText("【" + listdata.get(i).getOneLifeTimePercent() + "%】");
				txt2_item2.setText("【" + listdata.get(i).getTwoLifeTimePercent() + "%】");
				txt2_item3.setText("【" + listdata.get(i).getThreeLifeTimePercent() + "%】");
				txt2_item4.setText("【" + listdata.get(i).getFourLifeTimePercent() + "%】");
				txt2_item5.setText("【" + listdata.get(i).getFiveLifeTimePercent() + "%】");
				// Each of the five percentages picks its bar style: below 80 uses the item1
				// drawable, 80 or above the item5 one; e.g. 79.5 gives item1 and 80 gives item5.
				// Copying the old bounds keeps the new drawable in the same area.
				if (Double.parseDouble(listdata.get(i).getOneLifeTimePercent()) < 80) {
					Drawable drawable = getResources().getDrawable(R.drawable.progressbar_color_item1);
					drawable.setBounds(progressBar1.getProgressDrawable().getBounds());
					progressBar1.setProgressDrawable(drawable);
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.progressbar_color_item5);
					drawable.setBounds(progressBar1.getProgressDrawable().getBounds());
					progressBar1.setProgressDrawable(drawable);
				}
				if (Double.parseDouble(listdata.get(i).getTwoLifeTimePercent()) < 80) {
					Drawable drawable = getResources().getDrawable(R.drawable.progressbar_color_item1);
					drawable.setBounds(progressBar2.getProgressDrawable().getBounds());
					progressBar2.setProgressDrawable(drawable);
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.progressbar_color_item5);
					drawable.setBounds(progressBar2.getProgressDrawable().getBounds());
					progressBar2.setProgressDrawable(drawable);
				}
				if (Double.parseDouble(listdata.get(i).getThreeLifeTimePercent()) < 80) {
					Drawable drawable = getResources().getDrawable(R.drawable.progressbar_color_item1);
					drawable.setBounds(progressBar3.getProgressDrawable().getBounds());
					progressBar3.setProgressDrawable(drawable);
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.progressbar_color_item5);
					drawable.setBounds(progressBar3.getProgressDrawable().getBounds());
					progressBar3.setProgressDrawable(drawable);
				}
				if (Double.parseDouble(listdata.get(i).getFourLifeTimePercent()) < 80) {
					Drawable drawable = getResources().getDrawable(R.drawable.progressbar_color_item1);
					drawable.setBounds(progressBar4.getProgressDrawable().getBounds());
					progressBar4.setProgressDrawable(drawable);
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.progressbar_color_item5);
					drawable.setBounds(progressBar4.getProgressDrawable().getBounds());
					progressBar4.setProgressDrawable(drawable);
				}
				if (Double.parseDouble(listdata.get(i).getFiveLifeTimePercent()) < 80) {
					Drawable drawable = getResources().getDrawable(R.drawable.progressbar_color_item1);
					drawable.setBounds(progressBar5.getProgressDrawable().getBounds());
					progressBar5.setProgressDrawable(drawable);
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.progressbar_color_item5);
					drawable.setBounds(progressBar5.getProgressDrawable().getBounds());
					progressBar5.setProgressDrawable(drawable);
				}

				// Status "1" applies the normal style and text and "0" the abnormal one; any other
				// value leaves the freshly inflated layout as it is.
				if (listdata.get(i).getAnomalyStatus().getTdsStatus().equals("1")) {
					ll_a.setBackgroundResource(R.mipmap.g1);
					image_a.setImageResource(R.mipmap.state_a1);
					txt_a.setTextColor(0xff0f9be3);
					txt_state1.setTextColor(0xff0f9be3);
					txt_state1.setText("正常");
				} else if (listdata.get(i).getAnomalyStatus().getTdsStatus().equals("0")) {
					ll_a.setBackgroundResource(R.mipmap.g2);
					image_a.setImageResource(R.mipmap.state_a2);
					txt_a.setTextColor(0xfffee500);
					txt_state1.setTextColor(0xfffee500);
					txt_state1.setText("异常");
				}

				if (listdata.get(i).getAnomalyStatus().getFlowStatus().equals("1")) {
					ll_b.setBackgroundResource(R.mipmap.g1);
					image_b.setImageResource(R.mipmap.state_b1);
					txt_b.setTextColor(0xff0f9be3);
					txt_state2.setTextColor(0xff0f9be3);
					txt_state2.setText("正常");
				} else if (listdata.get(i).getAnomalyStatus().getFlowStatus().equals("0")) {
					ll_b.setBackgroundResource(R.mipmap.g2);
					image_b.setImageResource(R.mipmap.state_b2);
					txt_b.setTextColor(0xfffee500);
					txt_state2.setTextColor(0xfffee500);
					txt_state2.setText("异常");
				}

				if (listdata.get(i).getAnomalyStatus().getLeakStatus().equals("1")) {
					ll_c.setBackgroundResource(R.mipmap.g1);
					image_c.setImageResource(R.mipmap.state_c1);
					txt_c.setTextColor(0xff0f9be3);
					txt_state3.setTextColor(0xff0f9be3);
					txt_state3.setText("正常");
				} else if (listdata.get(i).getAnomalyStatus().getLeakStatus().equals("0")) {
					ll_c.setBackgroundResource(R.mipmap.g2);
					image_c.setImageResource(R.mipmap.state_c2);
					txt_c.setTextColor(0xfffee500);
					txt_state3.setTextColor(0xfffee500);
					txt_state3.setText("异常");
				}
				// Progress is truncated toward zero, so "85.9" shows as 85.
				progressBar1.setProgress((int) Double.parseDouble(listdata.get(i).getOneLifeTimePercent()));
				progressBar2.setProgress((int) Double.parseDouble(listdata.get(i).getTwoLifeTimePercent()));
				progressBar3.setProgress((int) Double.parseDouble(listdata.get(i).getThreeLifeTimePercent()));
				progressBar4.setProgress((int) Double.parseDouble(listdata.get(i).getFourLifeTimePercent()));
				progressBar5.setProgress((int) Double.parseDouble(listdata.get(i).getFiveLifeTimePercent()));
				// Assigned before generateDataLine, which configures axes through this field.
				mLineChart = item3.findViewById(R.id.linechart_banner_item3);
				LineData mLineData = generateDataLine(listdata.get(i));
				mLineChart.setData(mLineData);
				mViews3.add(item3);
			} else {
				view_empy = LayoutInflater.from(this).inflate(R.layout.banner_empy, viewPager3, false);
				mViews3.add(view_empy);
			}
		}

		mAdapter3 = new ViewPagerAdapter(mViews3, new OnPageClickListener() {
			@Override
			public void onPageClick(View v, int position) {
				Log.d("cylog", "position:" + position);
			}
		});

		// Adapters go in before setCurrentItem so all three pagers land on the same index.
		viewPager.setAdapter(mAdapter);
		viewPager2.setAdapter(mAdapter2);
		viewPager3.setAdapter(mAdapter3);
		viewPager.setCurrentItem(currentPostion);
		viewPager2.setCurrentItem(currentPostion);
		viewPager3.setCurrentItem(currentPostion);
		// 动画效果设置
		try {
			// Replaces ViewPager's private mScroller by reflection so page changes scroll over 170
			// ms with an accelerating curve; one Field object serves all three pagers since it is
			// declared on ViewPager. Any failure is only logged and the default scroller stays.
			Field mField;
			mField = ViewPager.class.getDeclaredField("mScroller");
			mField.setAccessible(true);

			FixedSpeedScroller mScroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
			// 通过反射机制修改属性
			mField.set(viewPager, mScroller);

			FixedSpeedScroller mScroller2 = new FixedSpeedScroller(viewPager2.getContext(), new AccelerateInterpolator());
			mField.set(viewPager2, mScroller2);

			FixedSpeedScroller mScroller3 = new FixedSpeedScroller(viewPager3.getContext(), new AccelerateInterpolator());
			// 通过反射机制修改属性
			mField.set(viewPager3, mScroller3);

			// Durations are set on the scroller objects already installed, so they take effect
			// without reinstalling.
			mScroller.setmDuration(170);
			mScroller2.setmDuration(170);
			mScroller3.setmDuration(170);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private LineData generateDataLine(MainInfo mainInfo) {
		mLineChart.getXAxis().setGridColor(getResources().getColor(R.color.translate));
		MyXFormatter xAxisFormatter = new MyXFormatter(mainInfo.getCollectTimeList());
		XAxis xAxis = mLineChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGranularity(1f);
		// Forces half as many labels as points, e.g. 10 points give 5 labels; label text comes
		// from the collection times through MyXFormatter.
		xAxis.setLabelCount(mainInfo.getMicroResultList().length / 2, true);
		xAxis.setTextColor(Color.WHITE);
		xAxis.setAxisMinimum(1f);
		xAxis.setAvoidFirstLastClipping(false);
		xAxis.setValueFormatter(xAxisFormatter);
		YAxis leftAxis = mLineChart.getAxisLeft();
		YAxis rightAxis = mLineChart.getAxisRight();
		// Blanks every left-axis label while keeping the axis range below.
		leftAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				return "";
			}
			private int getDecimalDigits() {
				return 0;
			}
		});
		leftAxis.setAxisMinimum(0f);
		// Leaves 10% headroom over the threshold, e.g. a threshold of "50" gives a maximum of 55.
		leftAxis.setAxisMaximum(Float.parseFloat(mainInfo.getMicroThreshold()) * 1.1f);
		leftAxis.setTextColor(Color.WHITE);
		rightAxis.setEnabled(false);

		// A red line at the threshold and a yellow one at warnUpper show both limits against the
		// readings.
		LimitLine llXAxis = new LimitLine(Float.parseFloat(mainInfo.getMicroThreshold()), "超标线");
		llXAxis.setLineWidth(2f);
		llXAxis.setTextSize(10f);
		llXAxis.setTextColor(0xffff0000);
		llXAxis.setLineColor(0xffFF0000);
		leftAxis.addLimitLine(llXAxis);

		LimitLine llXAxis2 = new LimitLine(Float.parseFloat(mainInfo.getWarnUpper()), "服务线");
		llXAxis2.setLineWidth(2f);
		llXAxis2.setTextSize(10f);
		llXAxis2.setTextColor(0xffffff00);
		llXAxis2.setLineColor(0xffFFFF00);
		leftAxis.addLimitLine(llXAxis2);

		mLineChart.getLegend().setEnabled(false);
		Description description = new Description();
		description.setEnabled(false);
		mLineChart.setDescription(description);

		// 折线图内容填充
		ArrayList<Entry> values = new ArrayList<Entry>();
		// Each reading becomes a point with x equal to its index and y parsed from its string.
		for (int i = 0; i < mainInfo.getMicroResultList().length; i++) {
			values.add(new Entry(i, Float.parseFloat(mainInfo.getMicroResultList()[i])));
		}
		LineDataSet d1 = new LineDataSet(values, "");
		d1.setLineWidth(2.0f);
		d1.setCircleRadius(3.0f);
		d1.setHighLightColor(0xff0f9be3);
		d1.setDrawValues(false);
		ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
		sets.add(d1);
		return new LineData(sets);
	}

	/**
	 * 获取星期
	 * 
	 * @param INT_DAY
	 * @return
	 */
	public String getWeek(int INT_DAY) {
		// Returns an empty string for anything outside Calendar.SUNDAY through Calendar.SATURDAY
		// (1 to 7).
		String str = "";
		switch (INT_DAY) {
		case Calendar.SUNDAY:
			str = "星期日";
			break;
		case Calendar.MONDAY:
			str = "星期一";
			break;
		case Calendar.TUESDAY:
			str = "星期二";
			break;
		case Calendar.WEDNESDAY:
			str = "星期三";
			break;
		case Calendar.THURSDAY:
			str = "星期四";
			break;
		case Calendar.FRIDAY:
			str = "星期五";
			break;
		case Calendar.SATURDAY:
			str = "星期六";
			break;
		default:
			break;
		}
		return str;
	}
}
