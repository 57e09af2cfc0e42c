/*
 * Stand-in for the update plugin's org.lzh.framework.updatepluginlib.UpdateBuilder, written from
 * the app's calls (LoginActivity, DataActivity, DataBActivity, DataBFragment, TimerManager).
 * It never finds an update: nothing is fetched, shown or installed.
 */
package org.lzh.framework.updatepluginlib;

/**
 * One update task. {@link #check()} finds no update, so there is nothing for a daemon to repeat.
 */
public class UpdateBuilder {

    private UpdateBuilder() {
    }

    /** A new update task. */
    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    /** Checks for an update once: there is none, so nothing happens. Safe from any thread. */
    public void check() {
    }

    /** Ends the repeated check; this stand-in runs none. */
    public void stopDaemon() {
    }
}
