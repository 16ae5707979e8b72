// Stand-in for part of the crash SDK (com.bytedance.crash, not served): named threads.
package com.bytedance.crash.util;

public class ThreadUtils {

    public static void startThread(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }
}
