package com.pelnofen.watermanager.utils;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Repeats the update check of the given builder (check()) every {@value #PERIOD_MS} ms on a
 * daemon timer thread, from the moment it is built. The owning screen calls the builder's
 * stopDaemon() when it goes away; the timer holds the builder only weakly and ends by itself
 * once the builder is no longer referenced.
 */
public class TimerManager {
    /** Time between two update checks: 30 minutes. */
    static final long PERIOD_MS = 30 * 60 * 1000;

    public TimerManager(UpdateBuilder task) {
        final WeakReference<UpdateBuilder> ref = new WeakReference<>(task);
        final Timer timer = new Timer("update-check", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                UpdateBuilder builder = ref.get();
                if (builder == null) {
                    timer.cancel();
                    return;
                }
                builder.check();
            }
        }, PERIOD_MS, PERIOD_MS);
    }
}
