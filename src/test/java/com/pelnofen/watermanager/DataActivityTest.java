package com.pelnofen.watermanager;

import android.view.View;

import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.views.AFragment;
import com.pelnofen.watermanager.views.DataActivity;
import com.pelnofen.watermanager.views.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static com.pelnofen.watermanager.DataBActivityTest.checkDashboard;
import static com.pelnofen.watermanager.DataBActivityTest.icon;
import static com.pelnofen.watermanager.DataBActivityTest.page;
import static com.pelnofen.watermanager.DataBActivityTest.start;
import static com.pelnofen.watermanager.DataBActivityTest.texts;
import static com.pelnofen.watermanager.DataBActivityTest.ys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DataActivityTest extends AppTestBase {
    private ActivityController<DataActivity> ctl;

    // The count DataBActivity stores: else the 1 s status refresh swaps the pages to BFragments while the first chain runs.
    @Before
    public void knownDeviceCount() {
        DataCache.cache_equip_num = 3;
    }

    @After
    public void destroy() {
        if (ctl != null) ctl.destroy();
        DataCache.cache_equip_num = 0;
    }

    // Project P1 from the intent: header, pie, strip, E1001's AFragment page, charts and scheme; one tick later E1002.
    @Test
    public void showsDevicesOneAfterAnother() throws Exception {
        long before = timers();
        ctl = start(DataActivity.class);
        checkDashboard(ctl.get(), AFragment.class, DataActivity.TimeThread.class);
        // leaving the screen ends its status refresh timer
        ctl.destroy();
        ctl = null;
        waitFor(() -> timers() <= before);
    }

    // Where numbers are written with a decimal comma, the flow bars still draw.
    @Test
    public void flowBarsDrawInACommaLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            ctl = start(DataActivity.class);
            assertEquals("12.35 9.8 15.02 11.0 8.7 13.4 10.25", ys(page(ctl.get()).getView().findViewById(R.id.barchart), 0));
        } finally {
            Locale.setDefault(locale);
        }
    }

    // A tap on E1003 selects its AFragment page, drawn with E1001's data; the "nodatab" signal turns it to no-data.
    @Test
    public void tapOnDeviceWithoutDataShowsNoData() {
        ctl = start(DataActivity.class);
        DataActivity a = ctl.get();
        HorizontalListView strip = a.findViewById(R.id.scrollListView);
        strip.performItemClick(strip.getChildAt(2), 2, 2);
        assertTrue(page(a) instanceof AFragment && page(a).getView().findViewById(R.id.ll_hasdata).getVisibility() == View.VISIBLE);
        waitFor(() -> page(a) != null && page(a).getView().findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page(a).getView().findViewById(R.id.ll_hasdata).getVisibility());
        assertEquals("滨江花园/二号楼 设备正常运行 已主动服务0次", texts(a.getWindow().getDecorView(), R.id.txt_devicedetail, R.id.txt_title, R.id.txt_conut));
        assertEquals(R.mipmap.device2, icon(strip, 2));
    }
}
