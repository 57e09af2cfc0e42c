/*
 * Opens MaintainActivity with the notice content and time as extras, then calls getProjectData
 * directly. While the server is in maintenance, the reply logged under tag "MSG" contains 8000 and
 * the screen stays open. Once maintenance is off, the next call closes the screen.
 */
package com.pelnofen.watermanager;

import android.content.Intent;
import android.widget.TextView;

import com.pelnofen.watermanager.views.MaintainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MaintainActivityTest extends AppTestBase {

    @Test
    public void showsNoticeStaysWhileCode8000AndClosesOnOtherCode() {
        server.setMaintenance(true);
        Intent intent = new Intent().putExtra("content", "系统升级，请稍候").putExtra("time", "02:00-04:00");
        ActivityController<MaintainActivity> controller = Robolectric.buildActivity(MaintainActivity.class, intent).setup();
        MaintainActivity activity = controller.get();
        // The content text is shown with eight spaces added before the extra's text.
        assertEquals("        系统升级，请稍候", ((TextView) activity.findViewById(R.id.content)).getText().toString());
        assertEquals("02:00-04:00", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        // getProjectData is what the screen's timer runs (first after 30 s, then every 10 s)
        activity.getProjectData();
        // ShadowLog captures Log calls, so a "MSG" entry mentioning 8000 marks the reply as
        // handled.
        waitFor(() -> ShadowLog.getLogsForTag("MSG").stream().anyMatch(log -> log.msg.contains("8000")));
        assertFalse(activity.isFinishing());
        server.setMaintenance(false);
        activity.getProjectData();
        waitFor(activity::isFinishing);
        controller.pause().stop().destroy();
    }
}
