// Stand-in for part of the crash SDK (com.bytedance.crash, not served): the SDK worker thread.
package com.bytedance.crash.runtime;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RuntimeExecutor {

    private static final RuntimeExecutor INSTANCE = new RuntimeExecutor();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "npth-default");
        thread.setDaemon(true);
        return thread;
    });

    public static RuntimeExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }

    public void schedule(Runnable runnable, long delayMs) {
        executor.schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
    }
}
