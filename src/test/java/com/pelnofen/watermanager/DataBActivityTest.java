/*
 * Tests DataBActivity's device dashboard for project P1 and provides static helpers that
 * DataActivityTest reuses for DataActivity. start builds the screen with a long cache_time of 600,
 * then waits for the pie and the first device page. tickOnce advances rotation by hand by
 * interrupting the screen's TimeThread while cache_time is 1, which lets checkDashboard compare
 * the first device with the second one a tick later. The page, text, chart and icon readers turn
 * views into strings and resource ids for the assertions.
 */
package com.pelnofen.watermanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.utils.HttpUtils;
import com.pelnofen.watermanager.views.BFragment;
import com.pelnofen.watermanager.views.DataBActivity;
import com.pelnofen.watermanager.views.HorizontalListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DataBActivityTest extends AppTestBase {
    /**
     * Nulled by tests that destroy the activity themselves, so destroy skips it.
     */
    private ActivityController<DataBActivity> ctl;

    @After
    public void destroy() {
        if (ctl != null) ctl.destroy();
    }

    // Project P1 from the intent: header, pie, strip, E1001's page, charts and scheme; one tick later E1002.
    @Test
    public void showsDevicesOneAfterAnother() throws Exception {
        // Snapshot of timers() before the screen starts, so the last wait only concerns timers
        // this screen added.
        long before = timers();
        ctl = start(DataBActivity.class);
        checkDashboard(ctl.get(), BFragment.class, DataBActivity.TimeThread.class);
        // leaving the screen ends its status refresh timer
        ctl.destroy();
        ctl = null;
        waitFor(() -> timers() <= before);
    }

    // A tap on E1002 keeps its page once its data has arrived.
    @Test
    public void tapOnDeviceWithDataKeepsItsPage() {
        ctl = start(DataBActivity.class);
        DataBActivity a = ctl.get();
        HorizontalListView strip = a.findViewById(R.id.scrollListView);
        // Taps the third strip child (position 2, id 2) as a user would, going through the strip's
        // item-click handling.
        strip.performItemClick(strip.getChildAt(1), 1, 1);
        waitFor(() -> page(a) != null && "RO-200/E1002".equals(texts(page(a).getView(), R.id.txte_quipSortName)));
        // One more second of looper time; the selection is expected to survive later callbacks and
        // stay on item 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpage_data)).getCurrentItem());
    }

    // The status refresh finds two devices (floor A1F1) while the third is shown: rotation goes on from the first.
    @Test
    public void shorterDeviceListKeepsRotating() throws Exception {
        ctl = start(DataBActivity.class);
        DataBActivity a = ctl.get();
        // Two ticks move rotation from 0 to 1 and then to 2; each move is awaited because the tick
        // comes from the TimeThread, not the main looper.
        tickOnce(DataBActivity.TimeThread.class);
        waitFor(() -> DataCache.cache_currentPostion == 1);
        tickOnce(DataBActivity.TimeThread.class);
        waitFor(() -> DataCache.cache_currentPostion == 2);
        a.getIntent().putExtra("level", "3").putExtra("id", "A1F1");
        // Refreshes the status with level 3 and id A1F1, which lists two devices while index 2 is
        // current.
        a.getDeviceStatus();
        HorizontalListView strip = a.findViewById(R.id.scrollListView);
        waitFor(() -> strip.getAdapter().getCount() == 2);
        // A tick from index 2 in the two-item list is expected to land on index 1.
        tickOnce(DataBActivity.TimeThread.class);
        waitFor(() -> DataCache.cache_currentPostion == 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Index 1 in the shorter list is the 102 room device, so its path is shown in the header.
        assertEquals("滨江花园/一号楼/一层/102室", texts(a.getWindow().getDecorView(), R.id.txt_devicedetail));
    }

    // A tap on E1003, which has no data, selects it and its page shows the no-data view.
    @Test
    public void tapOnDeviceWithoutDataShowsNoData() {
        ctl = start(DataBActivity.class);
        DataBActivity a = ctl.get();
        HorizontalListView strip = a.findViewById(R.id.scrollListView);
        strip.performItemClick(strip.getChildAt(2), 2, 2);
        // Waits until the no-data view is shown, then checks that the data view is gone, the pager
        // is on item 2 and the header shows a service count of 0.
        waitFor(() -> page(a) != null && page(a).getView().findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page(a).getView().findViewById(R.id.ll_hasdata).getVisibility());
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpage_data)).getCurrentItem());
        assertEquals("滨江花园/二号楼 设备正常运行 已主动服务0次", texts(a.getWindow().getDecorView(), R.id.txt_devicedetail, R.id.txt_title, R.id.txt_conut));
        // The selected strip item gets the device2 icon, as checkDashboard also shows for indexes
        // 0 and 1.
        assertEquals(R.mipmap.device2, icon(strip, 2));
    }

    /**
     * Generic over the activity type so DataActivityTest can share it; cache_time is set to 600
     * before creation so rotation waits for tickOnce.
     */
    static <A extends FragmentActivity> ActivityController<A> start(Class<A> type) {
        DataCache.cache_time = 600;
        HttpUtils.mDialog = new AlertDialog.Builder(RuntimeEnvironment.getApplication()).create(); // the loader login leaves
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("level", "1").putExtra("id", "P1").putExtra("area", "滨江花园/全部");
        ActivityController<A> ctl = Robolectric.buildActivity(type, intent).setup();
        // Ready only when the pie holds exactly the values 20 and 10 and the pager's current page
        // has a view.
        waitFor(() -> ((PieChart) ctl.get().findViewById(R.id.pieChart)).getData() != null
                && ys(ctl.get().findViewById(R.id.pieChart), 0).equals("20.0 10.0") && page(ctl.get()) != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ctl;
    }

    /**
     * pageType and timeThread differ between DataBActivity and DataActivity; every other
     * expectation is shared by both screens.
     */
    static void checkDashboard(FragmentActivity a, Class<?> pageType, Class<? extends Thread> timeThread) throws InterruptedException {
        View root = a.getWindow().getDecorView();
        // Id 0 selects the first child of txt_area's parent, the label shown beside the area text.
        assertEquals("滨江花园 滨江花园/全部", texts((View) a.findViewById(R.id.txt_area).getParent(), 0, R.id.txt_area));
        assertEquals("设备总数：3", texts((View) a.findViewById(R.id.pieChart).getParent(), 0));
        IPieDataSet pie = ((PieChart) a.findViewById(R.id.pieChart)).getData().getDataSet();
        assertEquals("2 1", pie.getEntryForIndex(0).getLabel() + " " + pie.getEntryForIndex(1).getLabel());
        // Slice colours are compared in slice order as ARGB ints.
        assertEquals(Arrays.asList(0xFF1696FF, 0xFFFFA047), pie.getColors());
        HorizontalListView strip = a.findViewById(R.id.scrollListView);
        assertEquals(3, strip.getChildCount());
        // device2 marks the current device in the strip; after the tick it moves to index 1 and
        // index 0 turns to device1.
        assertEquals(R.mipmap.device2, icon(strip, 0));
        assertEquals("滨江花园/一号楼/一层/101室/东侧 本次服务方案", texts(root, R.id.txt_devicedetail, R.id.txt_title));
        assertEquals(View.GONE, a.findViewById(R.id.txt_conut).getVisibility());
        ListView scheme = a.findViewById(R.id.list_desc);
        assertEquals(2, scheme.getAdapter().getCount());
        // Reads the laid-out first row of the scheme list itself, not a row built through the
        // adapter.
        assertEquals("1.更换PP棉", ((TextView) scheme.getChildAt(0)).getText().toString());
        Fragment page = page(a);
        assertTrue(pageType.isInstance(page));
        View p = page.getView();
        assertEquals("RO-400/E1001 水质安全 正常 120mg/L 8mg/L 2.50L 25℃ 40%", texts(p, R.id.txte_quipSortName, R.id.txt_warnStatus, R.id.txt_isLeak,
                R.id.txt_rawTds, R.id.txt_purTds, R.id.txt_purFlow, R.id.txt_banner_item2_item4, R.id.txt_banner_item2_item5));
        // With no ids, texts lists the row's visible children, labels and values alternating;
        // E1001 has five pairs and E1002 four.
        assertEquals("一级 35% 二级 80% 三级 15% 四级 60% 五级 90%", texts((View) p.findViewById(R.id.five_level).getParent()));
        LineChart micro = p.findViewById(R.id.linechart_single);
        assertEquals("12.5 18.0 22.5 30.0 26.0 19.5 15.0 21.0", ys(micro, 0));
        // The first limit line is the over-limit line and the second the service line, in the
        // order the axis holds them.
        LimitLine over = micro.getAxisLeft().getLimitLines().get(0), service = micro.getAxisLeft().getLimitLines().get(1);
        assertEquals("超标线 50.0 服务线 40.0", over.getLabel() + " " + over.getLimit() + " " + service.getLabel() + " " + service.getLimit());
        assertEquals("120.0 118.0 125.0 130.0 122.0 119.0", ys(p.findViewById(R.id.linechart_double), 0));
        assertEquals("8.0 9.0 7.0 10.0 8.0 9.0", ys(p.findViewById(R.id.linechart_double), 1));
        assertEquals("12.35 9.8 15.02 11.0 8.7 13.4 10.25", ys(p.findViewById(R.id.barchart), 0));

        // The rotation tick; the second device is awaited because it arrives from another thread.
        tickOnce(timeThread);
        waitFor(() -> page(a) != null && "RO-200/E1002".equals(texts(page(a).getView(), R.id.txte_quipSortName)));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpage_data)).getCurrentItem());
        assertEquals(R.mipmap.device2, icon(strip, 1));
        assertEquals(R.mipmap.device1, icon(strip, 0));
        assertEquals("滨江花园/一号楼/一层/102室 设备正常运行 已主动服务7次", texts(root, R.id.txt_devicedetail, R.id.txt_title, R.id.txt_conut));
        p = page(a).getView();
        assertEquals("RO-200/E1002 预警中 异常 215mg/L 16mg/L 12.35L 27℃ 55%", texts(p, R.id.txte_quipSortName, R.id.txt_warnStatus, R.id.txt_isLeak,
                R.id.txt_rawTds, R.id.txt_purTds, R.id.txt_purFlow, R.id.txt_banner_item2_item4, R.id.txt_banner_item2_item5));
        assertEquals("一级 10% 二级 55% 三级 70% 四级 85%", texts((View) p.findViewById(R.id.five_level).getParent()));
        assertEquals("48.0 52.0 61.0 55.0 47.0", ys(p.findViewById(R.id.linechart_single), 0));
    }

    /** The fragment of the pager's current page. */
    static Fragment page(FragmentActivity a) {
        // Page fragments are tagged "android:switcher:<pager id>:<position>", and the pager id is
        // viewpage_data.
        int item = ((ViewPager) a.findViewById(R.id.viewpage_data)).getCurrentItem();
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpage_data + ":" + item);
        // Null while the fragment or its view is missing, so waitFor conditions can poll for
        // page(a) != null.
        return f == null || f.getView() == null ? null : f;
    }

    /** Makes the screen's TimeThread, which reads cache_time before each sleep, tick once about a second from now. */
    static void tickOnce(Class<? extends Thread> type) throws InterruptedException {
        // Set before the interrupt so that the woken thread's next sleep uses 1 instead of 600.
        DataCache.cache_time = 1;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (type.isInstance(t)) {
                t.interrupt();
                // Polls every 50 ms until the thread has ended, or has cleared its interrupt and
                // gone back into a timed sleep, that is, until it has read the value 1.
                do {
                    Thread.sleep(50);
                } while (t.isAlive() && (t.isInterrupted() || t.getState() != Thread.State.TIMED_WAITING));
            }
        }
        // Restored once the short sleep has started, so the sleep after the tick reads 600 again
        // and no second tick follows on its own.
        DataCache.cache_time = 600;
    }

    /** The visible texts of the views with these ids (0: the first child), or of root's children. */
    static String texts(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        // With no ids, every direct child of root is read, so each visible child has to be a
        // TextView.
        if (ids.length == 0) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = ((ViewGroup) root).getChildAt(i);
                if (v.getVisibility() == View.VISIBLE) s.append(((TextView) v).getText()).append(' ');
            }
        }
        for (int id : ids) {
            // Id 0 stands for root's first child; any other id is looked up below root.
            View v = id == 0 ? ((ViewGroup) root).getChildAt(0) : root.findViewById(id);
            if (v.getVisibility() == View.VISIBLE) s.append(((TextView) v).getText()).append(' ');
        }
        // Drops the trailing space left after the last text.
        return s.toString().trim();
    }

    static String ys(Chart<?> chart, int set) {
        StringBuilder s = new StringBuilder();
        // Only the y values of the chosen data set are printed, space-separated; the pie's set 0
        // gives "20.0 10.0".
        for (Entry e : chart.getData().getDataSets().get(set).getValues()) s.append(e.getY()).append(' ');
        return s.toString().trim();
    }

    static int icon(HorizontalListView strip, int i) {
        // The Robolectric shadow reports the resource id the drawable was loaded from, so it can
        // be compared with R.mipmap ids.
        return shadowOf(((ImageView) strip.getChildAt(i).findViewById(R.id.image_divece)).getDrawable()).getCreatedFromResId();
    }
}
