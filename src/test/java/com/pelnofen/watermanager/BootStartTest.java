/*
 * Checks BootBroadcastReceiver. A boot-completed broadcast must start LoginActivity as a new task
 * and store "yes" under key flag in the preferences file "set". Any other action must leave both
 * untouched.
 */
package com.pelnofen.watermanager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.pelnofen.watermanager.Receiver.BootBroadcastReceiver;
import com.pelnofen.watermanager.views.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BootStartTest extends AppTestBase {

    @Test
    public void bootCompletedStartsLoginInNewTaskAndSetsFlag() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage makes the broadcast explicit to this app; delivery runs on the main looper,
        // which waitFor idles.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // Masked so that other flags do not matter; starting an activity from a non-activity
        // context needs the new-task flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("yes", app.getSharedPreferences("set", Context.MODE_PRIVATE).getString("flag", null));
    }

    @Test
    public void otherActionDoesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // Called directly, so nothing is queued and no waiting is needed before the checks.
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(app.getSharedPreferences("set", Context.MODE_PRIVATE).getString("flag", null));
    }
}
