/*
 * Holds one set of executors for the whole process, built once in the static instance. diskIO is a
 * single thread, so disk tasks run one at a time in order. networkIO is a pool of three threads.
 * pluginLoader is a single thread returned as an ExecutorService, so callers can submit work and
 * get Futures. mainThread posts work to a Handler on the main looper.
 */
package com.bytedance.ttgame.tob.common.host.framework.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's threads: one for disk work, a pool for network calls, one for plugin loading, and the
 * main thread.
 */
public class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();

    private final Executor diskIO = Executors.newSingleThreadExecutor();
    /**
     * At most three network calls run at once; more wait in the pool's queue.
     */
    private final Executor networkIO = Executors.newFixedThreadPool(3);
    private final ExecutorService pluginLoader = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A method reference: execute(r) posts r to the main looper, so r runs later on the main
     * thread even when execute is called from that thread.
     */
    private final Executor mainThread = mainHandler::post;

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public ExecutorService pluginLoader() {
        return pluginLoader;
    }
}
