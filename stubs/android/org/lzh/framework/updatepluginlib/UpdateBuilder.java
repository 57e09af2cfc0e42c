/*
 * Stand-in for the update plugin's org.lzh.framework.updatepluginlib.UpdateBuilder, written from
 * the app's calls (LoginActivity, DataActivity, DataBActivity, DataBFragment, TimerManager).
 * It never finds an update: a check only counts itself; nothing is fetched, shown or installed.
 */
package org.lzh.framework.updatepluginlib;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One update task. {@link #check()} finds no update; the daemon mode is only a flag, no thread
 * is started.
 */
public class UpdateBuilder {

    private final AtomicInteger mCheckCount = new AtomicInteger();
    private volatile boolean mDaemonRunning;

    private UpdateBuilder() {
    }

    /** A new update task. */
    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    /** Checks for an update once: there is none, so nothing happens. Safe from any thread. */
    public void check() {
        mCheckCount.incrementAndGet();
    }

    /** Checks now and marks the repeated check as running; no thread is started. */
    public void checkWithDaemon(long retryTimeMillis) {
        mDaemonRunning = true;
        check();
    }

    /** Ends the repeated check started by {@link #checkWithDaemon(long)}. */
    public void stopDaemon() {
        mDaemonRunning = false;
    }

    public boolean isDaemonRunning() {
        return mDaemonRunning;
    }

    /** How many times this task has checked. */
    public int getCheckCount() {
        return mCheckCount.get();
    }
}
