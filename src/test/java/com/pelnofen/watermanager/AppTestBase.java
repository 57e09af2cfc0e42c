package com.pelnofen.watermanager;

import android.os.Looper;

import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.model.LoginInfo;
import com.pelnofen.watermanager.utils.HttpUtils;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in API server for each test, points the app at it and resets the static state
 * the screens share, so that every test begins as a fresh start of the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0, Paths.get("stubs/server/data.json"));
        HttpUtils.BaseUrl = "http://127.0.0.1:" + server.getPort();
        HttpUtils.mDialog = null;
        DataCache.cache_logininfo = new LoginInfo();
        DataCache.cache_online = false;
        DataCache.cache_time = 5;
        DataCache.cache_currentPostion = 0;
        DataCache.cache_choiceItem = 0;
        DataCache.level = "";
        DataCache.id = "";
        DataCache.cache_density = 1f;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The java.util.Timer threads now running (named "Timer-N"). */
    protected static long timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /** Runs the main looper, letting requests answer, until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    fail("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
