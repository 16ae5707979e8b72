package com.bytedance.framwork.core.monitor;

import com.bytedance.framwork.core.apm.SDKMonitor;

import org.json.JSONObject;

/**
 * The monitor's static entry: monitorCommonLog(logType, log) reports a common log,
 * monitorService(service, category, metric, extra) a service event. Before the monitor starts they
 * wait in a queue that is flushed into it once it does.
 */
public class MonitorReporter {

    private static final MonitorEventQueue PENDING = new MonitorEventQueue();

    public static void monitorCommonLog(String logType, JSONObject log) {
        SDKMonitor monitor = SDKMonitor.getInstance();
        if (monitor != null) {
            monitor.monitorCommonLogInternal(logType, log, null);
        } else {
            PENDING.enqueueCommonLog(new CommonLogRecord(logType, log));
        }
    }

    public static void monitorService(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        SDKMonitor monitor = SDKMonitor.getInstance();
        if (monitor != null) {
            monitor.monitorService(serviceName, 0, null, category, metric, extra, null);
        } else {
            PENDING.enqueueServiceRecord(new ServiceRecord(serviceName, category, metric, extra));
        }
    }

    /** The monitor has started: hand it what waited. */
    public static void onMonitorStarted(SDKMonitor monitor) {
        PENDING.scheduleFlush(monitor);
    }
}
