/*
 * Builds an UpdateDialog on a TestActivity with a message, ok and cancel listeners and a 3-second
 * auto-close. It checks the message text, that each button runs its own listener, and that the
 * countdown text drops once a second until the dialog closes.
 */
package com.pelnofen.watermanager;

import android.widget.TextView;

import com.pelnofen.watermanager.views.TestActivity;
import com.pelnofen.watermanager.widget.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateDialogTest extends AppTestBase {

    // show() lets the clock run a few ms, so the first tick of a 3 s countdown reads 2 (whole seconds left)
    @Test
    public void showsMessageCallsListenersAndClosesAfterCountdown() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        UpdateDialog dialog = new UpdateDialog.Builder(activity).setMessage("发现新版本")
                .setOkClick(v -> clicks.add("ok")).setCancelClick(v -> clicks.add("cancel"))
                .setTimeCancel(3).create();
        dialog.show();
        // Draining the main looper runs what show() posted, including the countdown tick the next
        // assertion reads.
        shadowOf(getMainLooper()).idle();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        TextView timeDown = dialog.findViewById(R.id.timeDown);
        assertEquals("2秒后自动关闭", timeDown.getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        // Clicking either button leaves the dialog open, as the later isShowing check confirms.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(Arrays.asList("ok", "cancel"), clicks);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1秒后自动关闭", timeDown.getText().toString());
        assertTrue(dialog.isShowing());
        // Two more seconds take the countdown from 1 past 0, by which time the dialog has
        // dismissed itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
    }
}
