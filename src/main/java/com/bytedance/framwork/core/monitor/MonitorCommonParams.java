package com.bytedance.framwork.core.monitor;

import com.bytedance.framwork.core.apm.SDKMonitor;

/**
 * The monitor's common params: get() is null until the monitor starts; add(key, value) adds a
 * param sent with every later event.
 */
public class MonitorCommonParams {

    private final SDKMonitor monitor;

    private MonitorCommonParams(SDKMonitor monitor) {
        this.monitor = monitor;
    }

    public static MonitorCommonParams get() {
        SDKMonitor monitor = SDKMonitor.getInstance();
        return monitor == null ? null : new MonitorCommonParams(monitor);
    }

    public void add(String key, String value) {
        monitor.addCommonParam(key, value);
    }
}
