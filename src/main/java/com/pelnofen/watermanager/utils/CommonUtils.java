package com.pelnofen.watermanager.utils;

import android.os.SystemClock;

/**
 * Small shared helpers.
 */
public class CommonUtils {
    /** Presses closer than this to the last accepted one count as the same press. */
    private static final long INTERVAL_MS = 500;
    private static long lastAccepted = -INTERVAL_MS;

    /**
     * True when called again within {@value #INTERVAL_MS} ms of the last accepted call (e.g. the
     * key-up that follows a key-down); otherwise records this call and returns false.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        long since = now - lastAccepted;
        // A clock that went back (a test resetting it) counts as a new press.
        if (since >= 0 && since < INTERVAL_MS) {
            return true;
        }
        lastAccepted = now;
        return false;
    }
}
