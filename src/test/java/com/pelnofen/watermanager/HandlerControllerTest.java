/*
 * Checks that HandlerController routes each message sent under a key to the task registered for
 * that key.
 */
package com.pelnofen.watermanager;

import com.pelnofen.watermanager.utils.HandlerController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandlerControllerTest {

    // Two messages sent under different keys before either is handled each reach the task of their own key.
    @Test
    public void eachMessageReachesTheTaskOfItsKey() {
        List<String> got = new ArrayList<>();
        HandlerController.setHandlerTask("a", msg -> got.add("a" + msg.what));
        HandlerController.setHandlerTask("b", msg -> got.add("b" + msg.what));
        HandlerController.sendEmptyMessage("a", 1);
        HandlerController.sendEmptyMessage("b", 2);
        // Robolectric's main looper is paused, so nothing is handled until it is drained here.
        // Both sends are therefore queued before either task runs, and the list order shows that
        // messages are handled in send order.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("a1", "b2"), got);
    }
}
