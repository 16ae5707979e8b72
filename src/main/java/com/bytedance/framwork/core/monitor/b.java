package com.bytedance.framwork.core.monitor;

import com.bytedance.framwork.core.apm.SDKMonitor;

/**
 * The monitor's common params (the name its callers use): a() is null until the monitor starts;
 * a(key, value) adds a param sent with every later event.
 */
public class b {

    private final SDKMonitor monitor;

    private b(SDKMonitor monitor) {
        this.monitor = monitor;
    }

    public static b a() {
        SDKMonitor monitor = SDKMonitor.getInstance();
        return monitor == null ? null : new b(monitor);
    }

    public void a(String key, String value) {
        monitor.addCommonParam(key, value);
    }
}
