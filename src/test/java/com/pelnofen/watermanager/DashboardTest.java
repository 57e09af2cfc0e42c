/*
 * Drives ViewPagerActivity under Robolectric with data for project P1, project P2 and place
 * A1F1R2, and checks what its two fragments show. BMainFragment shows the project summary;
 * DataBFragment shows the device dashboard with its pie, device strip, per-device charts and
 * service scheme. Each test rewrites the static DataCache fields through start, waits for loading,
 * then advances the main looper's clock to drive rotation from the summary page through each
 * device and back. A subscriber counts the switch messages posted on EventBus, and the @After
 * method unregisters it, tears the activity down and drains the looper.
 */
package com.pelnofen.watermanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.pelnofen.watermanager.adapter.EventMessage;
import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.utils.HttpUtils;
import com.pelnofen.watermanager.views.BMainFragment;
import com.pelnofen.watermanager.views.DataBFragment;
import com.pelnofen.watermanager.views.ViewPagerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTestBase {
    /**
     * Set by start; a test that destroys the activity itself nulls it so that finish does not
     * destroy it twice.
     */
    private ActivityController<ViewPagerActivity> controller;
    private ViewPagerActivity activity;

    /**
     * Number of switch messages received by onSwitch since registration; being atomic, the count
     * holds whichever thread EventBus delivers on.
     */
    private final AtomicInteger switches = new AtomicInteger();

    @After
    public void finish() {
        // EventBus only logs a warning when an unregistered subscriber is unregistered, so every
        // test can share this teardown whether or not it registered.
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // delivers what EventBus still holds for the main thread, so the next test gets its events
        shadowOf(getMainLooper()).idle();
    }

    @Subscribe
    public void onSwitch(EventMessage event) {
        // Only this message is counted; other EventMessages reach the same subscriber and are
        // ignored, and putting the constant first keeps a null message from throwing.
        if ("切换设备页".equals(event.message)) {
            switches.incrementAndGet();
        }
    }

    // Commit's intent: the summary, after cache_time the first device in full, then each device in turn, then the summary.
    @Test
    public void summaryThenEveryDeviceInTurnThenSummaryAgain() {
        start("1", "P1", "滨江花园");
        View main = fragment(BMainFragment.class).getView();
        View data = fragment(DataBFragment.class).getView();
        // Both conditions are awaited because the summary and the dashboard load independently of
        // each other.
        waitFor(() -> "滨江花园—设备信息总览".equals(text(main, R.id.equipTitle)) && loaded(data));
        // 900 ms leaves the pager on item 0 so the summary can be checked; the move to item 1 is
        // expected only after 100 ms more, further down.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(0, pager().getCurrentItem());
        assertEquals("滨江花园 3 2 1 19", texts(main, R.id.projectName, R.id.customerEquipNum, R.id.waterNum, R.id.attentNum, R.id.serviceNum));
        assertEquals(View.VISIBLE, main.findViewById(R.id.qrLayout).getVisibility());
        // Concatenates the area, both dashboard header labels, the strip's device count (3) and
        // the first device's detail path and title into one string.
        assertEquals("滨江花园 滨江花园 设备总数：3 3 滨江花园/一号楼/一层/101室/东侧 本次服务方案", text(data, R.id.txt_area) + " "
                + dataHeader(data) + " " + ((AdapterView<?>) data.findViewById(R.id.scrollListView)).getAdapter().getCount()
                + " " + texts(data, R.id.txt_devicedetail, R.id.txt_title));
        // ys prints pie entries as value:label, so this reads as two slices worth 20 and 10,
        // labelled 2 and 1.
        assertEquals("[20.0:2, 10.0:1]", ys(pie(data).getData()));
        ListView scheme = data.findViewById(R.id.list_desc);
        assertEquals("2 1.更换PP棉 2.更换RO膜", scheme.getAdapter().getCount() + " " + row(scheme, 0) + " " + row(scheme, 1));
        // The service-count text is hidden while the scheme has rows; the warning test shows it
        // visible once the scheme is empty.
        assertEquals(View.GONE, data.findViewById(R.id.txt_conut).getVisibility());
        View device = device();
        assertEquals("RO-400/E1001 水质安全 正常 120mg/L 8mg/L 2.50L", texts(device, R.id.txte_quipSortName,
                R.id.txt_warnStatus, R.id.txt_isLeak, R.id.txt_rawTds, R.id.txt_purTds, R.id.txt_purFlow));
        assertEquals("35% 80% 15% 60% 90%", percents(device));
        BarLineChartBase<?> micro = device.findViewById(R.id.linechart_single);
        // Line entries print as x:y, so the eight points sit at x = 0 to 7.
        assertEquals("[0.0:12.5, 1.0:18.0, 2.0:22.5, 3.0:30.0, 4.0:26.0, 5.0:19.5, 6.0:15.0, 7.0:21.0]", ys(micro.getData()));
        BarLineChartBase<?> tds = device.findViewById(R.id.linechart_double);
        // Two data sets are flattened one after the other, and x restarts at 0 for the second; the
        // first starts at 120 and the second at 8, matching the rawTds and purTds texts above.
        assertEquals("[0.0:120.0, 1.0:118.0, 2.0:125.0, 3.0:130.0, 4.0:122.0, 5.0:119.0, 0.0:8.0, 1.0:9.0, 2.0:7.0, 3.0:10.0, 4.0:8.0, 5.0:9.0]",
                ys(tds.getData()));
        BarLineChartBase<?> flow = device.findViewById(R.id.barchart);
        assertEquals("[0.0:12.35, 1.0:9.8, 2.0:15.02, 3.0:11.0, 4.0:8.7, 5.0:13.4, 6.0:10.25]", ys(flow.getData()));

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, pager().getCurrentItem());
        // Each until step adds 200 ms of looper time: first the second device, then the third with
        // its no-data view, then the pager back on the summary.
        until(() -> "滨江花园/一号楼/一层/102室".equals(text(data, R.id.txt_devicedetail)));
        until(() -> "滨江花园/二号楼".equals(text(data, R.id.txt_devicedetail))
                && device().findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        until(() -> pager().getCurrentItem() == 0);
    }

    // A project without a QR image (P2) gets its summary with the QR panel hidden.
    @Test
    public void summaryWithoutQrHidesQrPanel() {
        start("1", "P2", "科技园");
        View main = fragment(BMainFragment.class).getView();
        waitFor(() -> "科技园—设备信息总览".equals(text(main, R.id.equipTitle)));
        assertEquals("科技园 0 0 0 0", texts(main, R.id.projectName, R.id.customerEquipNum, R.id.waterNum, R.id.attentNum, R.id.serviceNum));
        assertEquals(View.GONE, main.findViewById(R.id.qrLayout).getVisibility());
    }

    // Shown twice in a row, the summary asks once for the device page; leaving ends the screen's timers.
    @Test
    public void summaryShownTwiceSwitchesOnceAndTimersEndWithScreen() throws Exception {
        // Baseline taken before the screen exists, so the final wait only concerns timers this
        // screen started.
        long before = timers();
        start("1", "P2", "科技园");
        Fragment main = fragment(BMainFragment.class);
        waitFor(() -> "科技园—设备信息总览".equals(text(main.getView(), R.id.equipTitle)));
        // Registered only after the summary has loaded, so only switches caused by the two
        // visibility calls below are counted.
        EventBus.getDefault().register(this);
        main.setUserVisibleHint(true);
        main.setUserVisibleHint(true);
        // Waits 1.5 s of real time, so a second switch, if one were posted, would have time to
        // arrive before counting.
        Thread.sleep(1500);
        assertEquals(1, switches.get());
        controller.pause().stop().destroy();
        // Nulled so that finish does not destroy the activity a second time.
        controller = null;
        waitFor(() -> timers() <= before);
    }

    // The status refresh finds two devices (floor A1F1) while the third is shown: rotation goes on from the first.
    @Test
    public void shorterDeviceListKeepsRotating() {
        start("1", "P1", "滨江花园");
        View data = fragment(DataBFragment.class).getView();
        waitFor(() -> loaded(data));
        // Rotation has to reach the third device (index 2) before the list is shortened under it.
        until(() -> DataCache.cache_currentPostion == 2);
        // The intent extras are pointed at floor A1F1 before the refresh is triggered by hand.
        activity.getIntent().putExtra("level", "3").putExtra("id", "A1F1");
        ((DataBFragment) fragment(DataBFragment.class)).getDeviceStatus();
        waitFor(() -> ((AdapterView<?>) data.findViewById(R.id.scrollListView)).getAdapter().getCount() == 2);
        // From index 2 in a list that now has two entries, the position is expected to come back
        // to 1, inside the shorter list.
        until(() -> DataCache.cache_currentPostion == 1);
    }

    // A fourth-level place whose one device warns, leaks, has 4 filters and an empty scheme (E1002).
    @Test
    public void warningDeviceWithEmptySchemeShowsServiceCount() {
        start("4", "A1F1R2", "一号楼/一层/102室");
        View data = fragment(DataBFragment.class).getView();
        waitFor(() -> loaded(data));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        // The service count appears here because this device's scheme list is empty.
        assertEquals("滨江花园 设备总数：1 设备正常运行 已主动服务7次", dataHeader(data) + " " + texts(data, R.id.txt_title, R.id.txt_conut));
        assertEquals(View.VISIBLE, data.findViewById(R.id.txt_conut).getVisibility());
        assertEquals(0, ((ListView) data.findViewById(R.id.list_desc)).getAdapter().getCount());
        // The first slice has value 0 and an empty label, so it prints as "0.0:".
        assertEquals("[0.0:, 10.0:1]", ys(pie(data).getData()));
        View device = device();
        assertEquals("RO-200/E1002 预警中 异常 12.35L", texts(device, R.id.txte_quipSortName, R.id.txt_warnStatus, R.id.txt_isLeak, R.id.txt_purFlow));
        // Only four percentages, because a hidden fifth-level view is skipped by percents.
        assertEquals("10% 55% 70% 85%", percents(device));
    }

    /**
     * DataCache fields are static and outlive a test, so level, id and a cache_time of 1 are
     * rewritten before the activity is built; setup() runs it through resume.
     */
    private void start(String level, String id, String area) {
        HttpUtils.mDialog = new AlertDialog.Builder(RuntimeEnvironment.getApplication()).create();
        DataCache.level = level;
        DataCache.id = id;
        DataCache.cache_time = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
                .putExtra("level", level).putExtra("id", id).putExtra("area", area);
        controller = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Advances the main looper's clock by 200 ms before each check, so timed posts can fire
     * between polls.
     */
    private static void until(Callable<Boolean> condition) {
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.call();
        });
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewpager);
    }

    /**
     * Returns the first attached fragment of the type; if there is none, the AssertionError names
     * the class so the test fails plainly.
     */
    private Fragment fragment(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type);
    }

    private View device() {
        // The inner device pager lives inside DataBFragment's view, not in the activity's own
        // layout.
        ViewPager inner = fragment(DataBFragment.class).getView().findViewById(R.id.viewpage_data);
        // Relies on device pages carrying FragmentPagerAdapter's "android:switcher:<pager
        // id>:<position>" tag, built here from the inner pager's current item.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + inner.getId() + ":" + inner.getCurrentItem()).getView();
    }

    private static boolean loaded(View data) {
        // Both parts are checked because the pie data and the device pager adapter are filled
        // separately.
        return pie(data).getData() != null && ((ViewPager) data.findViewById(R.id.viewpage_data)).getAdapter() != null;
    }

    private static PieChart pie(View data) {
        return data.findViewById(R.id.pieChart);
    }

    private static String dataHeader(View data) {
        // Reads the first child of the parents of txt_area and of the pie, which are the label
        // texts next to them, e.g. "滨江花园 设备总数：3".
        return ((TextView) ((ViewGroup) data.findViewById(R.id.txt_area).getParent()).getChildAt(0)).getText() + " "
                + ((TextView) ((ViewGroup) pie(data).getParent()).getChildAt(0)).getText();
    }

    private static String percents(View device) {
        // The five_level row alternates label and value views, so the odd indexes 1, 3, 5 and so
        // on hold the percentages.
        ViewGroup row = (ViewGroup) device.findViewById(R.id.five_level).getParent();
        List<String> shown = new ArrayList<>();
        for (int i = 1; i < row.getChildCount(); i += 2) {
            // Hidden levels are skipped, so a four-filter device yields four values.
            if (row.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) row.getChildAt(i)).getText().toString());
            }
        }
        return String.join(" ", shown);
    }

    private static String ys(ChartData<?> data) {
        List<String> points = new ArrayList<>();
        for (IDataSet<?> set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                // Pie entries print as y:label and all other entries as x:y, with every data set
                // flattened in order.
                points.add(e instanceof PieEntry ? e.getY() + ":" + ((PieEntry) e).getLabel() : e.getX() + ":" + e.getY());
            }
        }
        return points.toString();
    }

    private static String row(ListView list, int i) {
        // Builds the row through the adapter with no convertView, so a row can be read even if the
        // ListView has not laid it out.
        return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Joins with single spaces; unlike DataBActivityTest.texts, hidden views are included.
     */
    private static String texts(View root, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(root, id));
        }
        return String.join(" ", out);
    }
}
