/*
 * Holds one shared set of executors and hands them out by type number. getExecutor(type) maps 1 to
 * a two-thread background pool, 2 to a single serial thread, 3 to the main looper and 4 to a
 * single idle thread. Any other number, and the no-argument getExecutor, gets a growing cached
 * pool. A single scheduled thread serves delayed work.
 */
package com.bytedance.ttgame.core.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.AbstractExecutorService;
import java.util.List;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's executors, by ICoreInternalService.SchedulerType: 0 default (a pool), 1 background,
 * 2 serial, 3 main thread, 4 idle (one low-priority thread).
 */
public class SchedulerService {
    private static final SchedulerService INSTANCE = new SchedulerService();

    /**
     * The cached pool reuses idle threads and starts new ones when all are busy, so long tasks
     * here do not hold others back.
     */
    private final ExecutorService defaultExecutor = Executors.newCachedThreadPool(named("gsdk-default"));
    private final ExecutorService backgroundExecutor = Executors.newFixedThreadPool(2, named("gsdk-background"));
    /**
     * One thread runs tasks one at a time, in the order they were submitted.
     */
    private final ExecutorService serialExecutor = Executors.newSingleThreadExecutor(named("gsdk-serial"));
    private final ExecutorService idleExecutor = Executors.newSingleThreadExecutor(named("gsdk-idle"));
    private final ExecutorService mainExecutor = new MainExecutor();
    private final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor(named("gsdk-scheduled"));

    public static SchedulerService getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return defaultExecutor;
    }

    public ExecutorService getExecutor(int type) {
        switch (type) {
            case 1:
                return backgroundExecutor;
            case 2:
                return serialExecutor;
            case 3:
                return mainExecutor;
            case 4:
                return idleExecutor;
            default:
                return defaultExecutor;
        }
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutor;
    }

    private static java.util.concurrent.ThreadFactory named(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            // Daemon threads do not keep the JVM alive at exit.
            thread.setDaemon(true);
            return thread;
        };
    }

    /** Runs each task on the main looper. */
    private static final class MainExecutor extends AbstractExecutorService {
        /**
         * The handler is bound to the main looper, so posted tasks run on the UI thread whichever
         * thread calls execute.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }

        /**
         * The main looper cannot be shut down from here: shutdown does nothing and isShutdown and
         * isTerminated stay false, so callers may keep submitting.
         */
        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return false;
        }
    }
}
