// Stand-in for part of the crash SDK (com.bytedance.crash, not served): logcat capture for reports; no logcat is read here.
package com.bytedance.crash.runtime;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogcatCollector {

    private static final List<RuntimeListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addListener(RuntimeListener listener) {
        LISTENERS.add(listener);
    }

    public static String collect(Object config) {
        return "";
    }
}
