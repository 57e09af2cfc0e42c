/*
 * Drives ChoiceProjectActivity against the server that AppTestBase starts. start waits until the
 * first loading dialog closes. open clicks a row and reads the names in the dialog that appears,
 * and press sends key-downs to that dialog's list and then waits for any request it caused. The
 * tests cover the whole chain of choices up to the commit, dialogs replacing each other on retry,
 * and commits refused without a project or without devices.
 */
package com.pelnofen.watermanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.model.ItemInfo;
import com.pelnofen.watermanager.model.ProjectInfo;
import com.pelnofen.watermanager.utils.HttpUtils;
import com.pelnofen.watermanager.views.ChoiceProjectActivity;
import com.pelnofen.watermanager.views.ViewPagerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ChoiceProjectTest extends AppTestBase {
    private ChoiceProjectActivity a;
    private ListView list;

    private void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceProjectActivity.class);
        a = Robolectric.buildActivity(ChoiceProjectActivity.class, intent).setup().get();
        // HttpUtils.mDialog is the loading dialog; its closing means the first request has
        // answered.
        waitFor(() -> !HttpUtils.mDialog.isShowing());
    }

    private List<String> open(int row) {
        a.findViewById(row).performClick();
        // The most recent dialog is the one the click just opened.
        list = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_chocieproject);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            // The project dialog holds ProjectInfo items; the place and interval dialogs hold
            // ItemInfo items.
            names.add(o instanceof ProjectInfo ? ((ProjectInfo) o).getName() : ((ItemInfo) o).getPlace());
        }
        return names;
    }

    private void press(int... keys) {
        for (int key : keys) {
            // Moves the looper clock on 600 ms before each key, more than
            // CommonUtils.isFastDoubleClick's 500 ms window, so that no key is dropped as a repeat
            // of the last.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
            list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        waitFor(() -> !HttpUtils.mDialog.isShowing());
    }

    private boolean shown(int row) {
        return a.findViewById(row).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pickProjectPlacesAndIntervalThenCommitStartsDashboard() {
        start();
        // The value set in AppTestBase; opening the screen must leave it unchanged.
        assertEquals(5, DataCache.cache_time);
        assertEquals(Arrays.asList("滨江花园", "科技园"), open(R.id.ll_project));
        // With two projects, the second Down cannot go past index 1.
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, DataCache.cache_choiceItem);
        // Up returns to index 0 before Enter chooses.
        press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_ENTER);
        // Each level's row appears only once the request for it has answered.
        waitFor(() -> shown(R.id.ll_area));
        assertEquals(Arrays.asList("一号楼", "二号楼"), open(R.id.ll_area));
        press(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> shown(R.id.ll_item2));
        assertEquals(Arrays.asList("一层", "二层"), open(R.id.ll_item2));
        press(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> shown(R.id.ll_item3));
        assertEquals(Arrays.asList("101室", "102室"), open(R.id.ll_item3));
        press(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> shown(R.id.ll_item4));
        assertEquals(Arrays.asList("东侧"), open(R.id.ll_item4));
        press(KeyEvent.KEYCODE_ENTER);
        a.findViewById(R.id.ll_set).performClick();
        open(R.id.ll_time);
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER);
        // Two steps down in the interval list change the interval from 5 to 15.
        assertEquals(15, DataCache.cache_time);
        a.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), next.getComponent().getClassName());
        // The extras and DataCache must agree; the expected area holds three of the four chosen
        // place names, joined with "/".
        assertEquals("5", next.getStringExtra("level"));
        assertEquals("A1F1R1E", next.getStringExtra("id"));
        assertEquals("一号楼/一层/101室", next.getStringExtra("area"));
        assertEquals("5", DataCache.level);
        assertEquals("A1F1R1E", DataCache.id);
    }

    // Dialogs do not stack: a retry from the network error closes it, and a second loader closes the first.
    @Test
    public void retryClosesNetworkErrorAndNewLoaderClosesOld() {
        // Stopped before the screen opens, so its first request fails and the error dialog appears
        // in a.mDialog.
        server.stop();
        start();
        waitFor(() -> a.mDialog != null && a.mDialog.isShowing());
        AlertDialog error = a.mDialog;
        View content = ((ViewGroup) error.findViewById(android.R.id.content)).getChildAt(0);
        // DPAD_CENTER on the dialog's content is the retry.
        content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // The retry shows a new dialog in a.mDialog and closes the error one, rather than stacking
        // on it.
        waitFor(() -> a.mDialog != error && a.mDialog.isShowing());
        assertFalse(error.isShowing());
        HttpUtils.showDialog(a);
        AlertDialog loader = HttpUtils.mDialog;
        // A second loader must close the first, so only one is ever showing.
        HttpUtils.showDialog(a);
        assertFalse(loader.isShowing());
    }

    @Test
    public void commitWithoutProjectOrDevicesStays() {
        start();
        a.findViewById(R.id.btn_commit).performClick();
        // With no project chosen, the commit only shows a toast.
        assertEquals("请选择项目！", ShadowToast.getTextOfLatestToast());
        open(R.id.ll_project);
        press(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> shown(R.id.ll_area));
        open(R.id.ll_area);
        press(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> shown(R.id.ll_item2));
        open(R.id.ll_item2);
        // Down then Enter chooses the second item at this level.
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER);
        a.findViewById(R.id.btn_commit).performClick();
        // The device check waits on a request, hence waitFor; afterwards no screen may have been
        // started.
        waitFor(() -> "位置下没有设备！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
