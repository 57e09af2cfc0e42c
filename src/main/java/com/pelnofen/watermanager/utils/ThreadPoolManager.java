package com.pelnofen.watermanager.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool of background threads for short tasks such as image downloads.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    /** Runs the task on one of the pool's threads. */
    public void addTask(Runnable task) {
        pool.execute(task);
    }
}
