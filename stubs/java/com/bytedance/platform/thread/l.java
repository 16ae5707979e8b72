// Stand-in for the platform library's shared thread pools (com.bytedance.platform.thread, not
// served; obfuscated name as its callers use it): e() the I/O pool, b() the background pool.
package com.bytedance.platform.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class l {

    private static final ThreadPoolExecutor IO = new ThreadPoolExecutor(0, 64, 30, TimeUnit.SECONDS,
            new SynchronousQueue<>(), r -> daemon(r, "platform-io"));
    private static final ThreadPoolExecutor BACKGROUND = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> daemon(r, "platform-background"));

    private static Thread daemon(Runnable r, String name) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
    }

    public static ThreadPoolExecutor e() {
        return IO;
    }

    public static ThreadPoolExecutor b() {
        return BACKGROUND;
    }
}
