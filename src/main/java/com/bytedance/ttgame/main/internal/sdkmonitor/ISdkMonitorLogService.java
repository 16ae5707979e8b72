/*
 * Monitoring module's contract: initMonitor is called once the device id is known, and the other
 * methods then report events, common logs and status with durations, each payload as a JSONObject.
 * newModuleLogger hands out a per-module logger.
 */
package com.bytedance.ttgame.main.internal.sdkmonitor;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 提供SDK监控日志接口服务
 */
@InternalApi
public interface ISdkMonitorLogService extends IModuleApi {

    /**
     * Called once the device id is known; sessionKey is asked for the current session on each
     * report.
     */
    void initMonitor(Context context, String deviceId, SdkConfig sdkConfig, Map<String, String> extraParams,
                     Callable<String> sessionKey);

    /**
     * category, metric and extra are separate JSON payloads of one event filed under serviceName.
     */
    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);

    void monitorCommonLog(String logType, JSONObject log);

    void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject logExtra);

    IModuleLogger newModuleLogger(String module);
}
