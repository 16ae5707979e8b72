// Stand-in for part of the crash SDK (com.bytedance.crash, not served): start-up timing marks.
package com.bytedance.crash.runtime;

import android.os.SystemClock;

import com.bytedance.crash.util.LogUtil;

public class StartupTracer {

    private static long sLast = SystemClock.uptimeMillis();

    public static void mark(String step) {
        long now = SystemClock.uptimeMillis();
        LogUtil.print(step + " " + (now - sLast) + "ms");
        sLast = now;
    }

    public static void end() {
        mark("end");
    }

    public static void finish() {
        mark("finish");
    }
}
