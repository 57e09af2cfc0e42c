/*
 * Opens MainActicity with account and password extras against the test server. It checks the
 * device-list screen: totals, pie chart, icons, water-quality texts and line chart. It also checks
 * that tapping an icon or the rotation timer changes the shown device, that a refused token leads
 * to a new login, and the two-press back exit. State is shared through DataCache static fields, so
 * the interval is reset before each test and the screen is torn down after it.
 */
package com.pelnofen.watermanager;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.utils.HttpUtils;
import com.pelnofen.watermanager.utils.MyCallback;
import com.pelnofen.watermanager.views.HorizontalListView;
import com.pelnofen.watermanager.views.MainActicity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActicityTest extends AppTestBase {
    /**
     * Kept so destroy() can close the screen; null means none is open or it was already destroyed.
     */
    private ActivityController<MainActicity> controller;
    private MainActicity activity;

    @Before
    public void noRotationUntilAsked() {
        // A 600-second interval keeps the rotation from moving the selection while a test checks
        // the first device.
        DataCache.cache_time = 600;
    }

    @After
    public void destroy() {
        if (controller != null) {
            // Pausing, stopping and destroying ends the screen so it does not stay open into the
            // next test.
            controller.pause().stop().destroy();
        }
    }

    private void open() {
        Intent intent = new Intent().putExtra("account", "13800138000").putExtra("password", "123456");
        controller = Robolectric.buildActivity(MainActicity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Sets the interval first, then interrupts each running TimeThread2, so a thread woken from
     * its wait can see the new value instead of sleeping out the old one.
     */
    private static void rotateEvery(int seconds) {
        DataCache.cache_time = seconds;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof MainActicity.TimeThread2) {
                t.interrupt();
            }
        }
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private HorizontalListView icons() {
        return activity.findViewById(R.id.select_view);
    }

    /**
     * An icon counts as lit when its drawable was created from R.mipmap.device2.
     */
    private boolean lit(int index) {
        ImageView icon = icons().getChildAt(index).findViewById(R.id.image_divece);
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.device2;
    }

    /**
     * True only when the cached position, the first quality text, the quality ViewPager page and
     * the lit icon all agree on one device, so a half-updated screen does not pass.
     */
    private boolean showing(int position, String rawTds) {
        return DataCache.cache_currentPostion == position && rawTds.equals(text(R.id.txt_banner_item2_item1))
                && ((ViewPager) activity.findViewById(R.id.viewpage_activity_main_item3)).getCurrentItem() == position
                && lit(position);
    }

    @Test
    public void showsListAndCurrentDeviceTapSelectsAndRotationMovesOn() {
        DataCache.cache_choiceitem.setName("滨江花园");
        open();
        waitFor(() -> showing(0, "120mg/L"));
        assertEquals("总设备：3", text(R.id.txt_activity_main_alldevice));
        assertEquals("滨江物业智慧饮水管家监测预警平台", text(R.id.txt_activity_main_name));
        assertEquals("滨江花园", text(R.id.txt_activity_main_projectname));
        IPieDataSet pie = ((PieChart) activity.findViewById(R.id.pie_activity_main)).getData().getDataSet();
        assertEquals("2:20.0 1:10.0", pie.getEntryForIndex(0).getLabel() + ":" + pie.getEntryForIndex(0).getValue()
                + " " + pie.getEntryForIndex(1).getLabel() + ":" + pie.getEntryForIndex(1).getValue());
        assertEquals(3, icons().getChildCount());
        assertFalse(lit(1));
        assertEquals("8mg/L 2.50L 25℃ 40%", text(R.id.txt_banner_item2_item2) + " " + text(R.id.txt_banner_item2_item3)
                + " " + text(R.id.txt_banner_item2_item4) + " " + text(R.id.txt_banner_item2_item5));
        assertEquals("正常 正常 正常", text(R.id.txt_banner_item3_a_state) + " " + text(R.id.txt_banner_item3_b_state)
                + " " + text(R.id.txt_banner_item3_c_state));
        assertEquals("【35%】", text(R.id.txt_banner_item3_item1));
        assertEquals(80, ((ProgressBar) activity.findViewById(R.id.progresss_list_shortinvest_item2)).getProgress());
        LineChart chart = activity.findViewById(R.id.linechart_banner_item3);
        assertEquals(8, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(50f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);

        // performItemClick with position 1 and id 1 fires the list's item-click listener as if the
        // second icon were tapped.
        icons().performItemClick(icons().getChildAt(1), 1, 1);
        waitFor(() -> showing(1, "215mg/L") && "异常".equals(text(R.id.txt_banner_item3_a_state)));
        assertFalse(lit(0));
        // next is E1003 (no data, warnUpper 0): skipped, so the rotation wraps to E1001, then E1002
        rotateEvery(2);
        // Both waits must hold in turn, so the rotation is seen running a whole cycle at the
        // 2-second interval.
        waitFor(() -> showing(0, "120mg/L"));
        waitFor(() -> showing(1, "215mg/L"));
        // the list fetched again still gives one page a device
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpage_activity_main_item2)).getAdapter().getCount());
    }

    @Test
    public void code4004LogsInAgainWithPlainPasswordAndGoesOn() {
        // A one-element array lets the anonymous callback write the token back.
        String[] token = new String[1];
        Map<String, String> account = new HashMap<>();
        account.put("account", "13800138000");
        account.put("password", "123456");
        // Logs in directly through HttpUtils to get a real token before the screen opens, so the
        // screen's first requests are accepted.
        HttpUtils.postRequest(account, "/login/login", new MyCallback(null) {
            @Override
            public void onSuccess(String result) {
                token[0] = JSON.parseObject(result).getJSONObject("data").getString("token");
            }
        });
        waitFor(() -> token[0] != null);
        DataCache.cache_logininfo.setToken(token[0]);
        open();
        waitFor(() -> showing(0, "120mg/L"));
        server.expireTokens();
        icons().performItemClick(icons().getChildAt(1), 1, 1);
        // The wait ends once the stored token differs from the first one and DataCache is online
        // again, which shows the screen logged in anew without help.
        waitFor(() -> !token[0].equals(DataCache.cache_logininfo.getToken()) && DataCache.cache_online);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请求  当前设备ID:"));
        // The new token is also written to the "sp_demo" preferences under "Authentication".
        assertEquals(DataCache.cache_logininfo.getToken(),
                activity.getSharedPreferences("sp_demo", Context.MODE_PRIVATE).getString("Authentication", null));
        // Tapping again after the new login checks that requests carrying the new token are
        // served.
        icons().performItemClick(icons().getChildAt(1), 1, 1);
        waitFor(() -> showing(1, "215mg/L"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.dispatchKeyEvent(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Waiting past two seconds makes the next press count as a first press again, so it shows
        // a second toast instead of leaving.
        Thread.sleep(2100);
        activity.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
        // ShadowProcess only records the kill, so the test process keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // once the screen is gone, its clock thread ends when woken
        controller.pause().stop().destroy();
        controller = null;
        // join allows up to two seconds for each woken TimeThread to exit before assertFalse
        // checks it.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof MainActicity.TimeThread) {
                t.interrupt();
                t.join(2000);
                assertFalse(t.isAlive());
            }
        }
    }
}
