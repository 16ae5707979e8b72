// Stand-in for the in-house utility library's shared thread pools (not served).
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TTExecutors {

    private static final ExecutorService NORMAL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "tt-normal");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService getNormalExecutor() {
        return NORMAL;
    }
}
