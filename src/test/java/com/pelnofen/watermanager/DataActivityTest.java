package com.pelnofen.watermanager;

import com.pelnofen.watermanager.views.AFragment;
import com.pelnofen.watermanager.views.DataActivity;
import com.pelnofen.watermanager.views.HorizontalListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.pelnofen.watermanager.DataBActivityTest.checkDashboard;
import static com.pelnofen.watermanager.DataBActivityTest.icon;
import static com.pelnofen.watermanager.DataBActivityTest.page;
import static com.pelnofen.watermanager.DataBActivityTest.start;
import static com.pelnofen.watermanager.DataBActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DataActivityTest extends AppTestBase {
    private ActivityController<DataActivity> ctl;

    @After
    public void destroy() {
        if (ctl != null) ctl.destroy();
    }

    // Project P1 from the intent: header, pie, strip, E1001's AFragment page, charts and scheme; one tick later E1002.
    @Test
    public void showsDevicesOneAfterAnother() throws Exception {
        ctl = start(DataActivity.class);
        checkDashboard(ctl.get(), AFragment.class, DataActivity.TimeThread.class);
    }

    // A tap on E1002 in the strip selects it: its page, place, scheme and highlight.
    @Test
    public void tapOnDeviceShowsIt() {
        ctl = start(DataActivity.class);
        DataActivity a = ctl.get();
        HorizontalListView strip = a.findViewById(R.id.scrollListView);
        strip.performItemClick(strip.getChildAt(1), 1, 1);
        waitFor(() -> page(a) != null && "RO-200/E1002 215mg/L".equals(texts(page(a).getView(), R.id.txte_quipSortName, R.id.txt_rawTds)));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("滨江花园/一号楼/一层/102室 设备正常运行 已主动服务7次", texts(a.getWindow().getDecorView(), R.id.txt_devicedetail, R.id.txt_title, R.id.txt_conut));
        assertEquals(R.mipmap.device2, icon(strip, 1));
    }
}
