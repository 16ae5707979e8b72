/*
 * Each monitor call builds its own JSONObject from the common params, adds its fields and passes
 * it to the EventBatcher with a type and a key. service_monitor events are keyed by the service
 * name, common_log by the log type, and api_all and api_error by the url. The single instance is
 * created under the class lock and registers its batcher; only then is it handed to
 * MonitorReporter.
 */
package com.bytedance.framwork.core.apm;

import android.content.Context;

import com.bytedance.framwork.core.event.EventBatcher;
import com.bytedance.framwork.core.monitor.MonitorReporter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The monitor of one app id: turns service events, common logs and API records into event records
 * for the batcher, each with the common params. Events reported before init wait in
 * {@link MonitorReporter}'s queue and are handed on once, when init runs.
 */
public class SDKMonitor {

    /**
     * volatile, so getInstance, which takes no lock, sees the monitor fully built once init has
     * set it.
     */
    private static volatile SDKMonitor sInstance;

    private final EventBatcher batcher;
    private final Map<String, String> commonParams = new ConcurrentHashMap<>();

    private SDKMonitor(Context context, String appId) {
        batcher = new EventBatcher(context, appId);
        batcher.register();
    }

    /**
     * Starts the process's monitor once; later calls answer the same monitor.
     */
    public static synchronized SDKMonitor init(Context context, String appId) {
        // A later init, even with another context or app id, keeps the first monitor and its app
        // id.
        if (sInstance == null) {
            sInstance = new SDKMonitor(context, appId);
            MonitorReporter.onMonitorStarted(sInstance);
        }
        return sInstance;
    }

    /** Null until init. */
    public static SDKMonitor getInstance() {
        return sInstance;
    }

    public EventBatcher getBatcher() {
        return batcher;
    }

    public void addCommonParam(String key, String value) {
        // A null key or value is dropped quietly, since ConcurrentHashMap would throw on it.
        if (key != null && value != null) {
            commonParams.put(key, value);
        }
    }

    public void monitorService(String serviceName, int status, JSONObject duration, JSONObject category,
                               JSONObject metric, JSONObject logExtra, JSONObject extraStatus) {
        JSONObject json = event();
        put(json, "service", serviceName);
        put(json, "status", status);
        put(json, "duration", duration);
        put(json, "category", category);
        put(json, "metric", metric);
        put(json, "extra", logExtra);
        put(json, "extra_status", extraStatus);
        batcher.addEvent("service_monitor", serviceName, json);
    }

    public void monitorCommonLogInternal(String logType, JSONObject logData, JSONObject extraData) {
        JSONObject json = event();
        put(json, "log_type", logType);
        put(json, "data", logData);
        put(json, "extra", extraData);
        batcher.addEvent("common_log", logType, json);
    }

    public void monitorSLA(long duration, long sendTime, String url, String ip, String traceCode, int status,
                           JSONObject extra) {
        // API records share one layout. monitorSLA files them as api_all and monitorApiError as
        // api_error, both keyed by the url.
        batcher.addEvent("api_all", url, api(duration, sendTime, url, ip, traceCode, status, extra));
    }

    public void monitorApiError(long duration, long sendTime, String url, String ip, String traceCode, int status,
                                JSONObject extra) {
        batcher.addEvent("api_error", url, api(duration, sendTime, url, ip, traceCode, status, extra));
    }

    private JSONObject api(long duration, long sendTime, String url, String ip, String traceCode, int status,
                           JSONObject extra) {
        JSONObject json = event();
        put(json, "duration", duration);
        // sendTime is stored under timestamp, and url under uri.
        put(json, "timestamp", sendTime);
        put(json, "uri", url);
        put(json, "ip", ip);
        put(json, "trace_code", traceCode);
        put(json, "status", status);
        put(json, "extra", extra);
        return json;
    }

    /**
     * The common params are copied at call time, so a param added later shows only in later
     * events, and no two events share an object.
     */
    private JSONObject event() {
        return new JSONObject(commonParams);
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            // putOpt skips a null value, so a null JSON or string leaves its field out. A non-null
            // value replaces a common param of the same key; a common param named status, for
            // example, gives way to the event's own status.
            json.putOpt(key, value);
        } catch (JSONException ignored) {
            // only NaN or infinite numbers fail, and none are put
        }
    }
}
