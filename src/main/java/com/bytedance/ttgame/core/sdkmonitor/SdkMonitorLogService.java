/*
 * Starts the monitor SDK for the app id. initMonitor builds the report header, registers a report
 * policy for that id, initialises SDKMonitor, and adds the device id and extra params to the
 * common params. The other methods pass events, common logs and status timings through to the
 * monitor library. newModuleLogger gives modules a logcat logger whose tags carry the module name.
 */
package com.bytedance.ttgame.core.sdkmonitor;

import android.content.Context;
import android.util.Log;

import com.bytedance.framwork.core.apm.SDKMonitor;
import com.bytedance.framwork.core.monitor.MonitorCommonParams;
import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.bytedance.framwork.core.report.policy.ReportConfig;
import com.bytedance.framwork.core.report.policy.ReportConfigManager;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger;

import gsdk.impl.core.DEFAULT.MonitorUrls;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The SDK's own monitor: once the device id is known the monitor SDK starts for the SDK's app id,
 * reporting to the collector, with the device, session and the given extra params on every event.
 */
public class SdkMonitorLogService implements ISdkMonitorLogService {

    @Override
    public void initMonitor(Context context, String deviceId, SdkConfig sdkConfig, Map<String, String> extraParams,
                            Callable<String> sessionKey) {
        // A missing config or app id yields an empty app id, which is still used for the header,
        // the report policy and SDKMonitor.init.
        String appId = sdkConfig == null || sdkConfig.appId == null ? "" : sdkConfig.appId;
        final JSONObject header = new JSONObject();
        try {
            // The chain puts aid and device_id before sessionKey.call() runs. If that call throws,
            // the header keeps those two keys, lacks session_id, and init goes on.
            header.put("aid", appId).put("device_id", deviceId).put("session_id", sessionKey == null ? "" : sessionKey.call());
        } catch (Exception e) {
            Log.w("gsdk_monitor", "monitor header incomplete", e);
        }
        // The header object is built once here and returned on every report, so a session key that
        // changes later is not reflected.
        ReportConfigManager.registerConfig(appId, new ReportConfig() {
            @Override
            public List<String> reportUrl(String logTye) {
                return Collections.singletonList(MonitorUrls.INSTANCE.getCollectUrl(false));
            }

            @Override
            public JSONObject reportJsonHeaderInfo() {
                return header;
            }

            @Override
            public int reportInterval() {
                // Values handed to the report policy, in the library's own units: interval 30,
                // count 100, up to 4 failure repeats with a base time of 15.
                return 30;
            }

            @Override
            public int reportCount() {
                return 100;
            }

            @Override
            public int reportFailRepeatCount() {
                return 4;
            }

            @Override
            public int reportFailRepeatBaseTime() {
                return 15;
            }

            @Override
            public boolean getRemoveSwitch() {
                return false;
            }
        });
        // SDKMonitor.init runs after the policy is registered for the same app id.
        SDKMonitor.init(context, appId);
        MonitorCommonParams.get().add("device_id", deviceId);
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                MonitorCommonParams.get().add(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        MonitorReporter.monitorService(serviceName, category, metric, extra);
    }

    @Override
    public void monitorCommonLog(String logType, JSONObject log) {
        MonitorReporter.monitorCommonLog(logType, log);
    }

    @Override
    public void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject logExtra) {
        // When no SDKMonitor instance exists, the event goes through MonitorReporter with no
        // category, and status is not passed on.
        SDKMonitor monitor = SDKMonitor.getInstance();
        if (monitor != null) {
            monitor.monitorService(serviceName, status, duration, null, null, logExtra, null);
        } else {
            MonitorReporter.monitorService(serviceName, null, duration, logExtra);
        }
    }

    @Override
    public IModuleLogger newModuleLogger(final String module) {
        return new IModuleLogger() {
            @Override
            public void d(String tag, String msg) {
                // Tags carry the module name: module pay with tag order logs under pay:order.
                Log.d(module + ":" + tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                Log.i(module + ":" + tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                Log.e(module + ":" + tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable tr) {
                Log.e(module + ":" + tag, msg, tr);
            }
        };
    }
}
