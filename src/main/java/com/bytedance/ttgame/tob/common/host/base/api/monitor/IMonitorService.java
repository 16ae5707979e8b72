package com.bytedance.ttgame.tob.common.host.base.api.monitor;

import com.bytedance.ttgame.tob.framework.service.annotation.IService;

import org.json.JSONObject;

/**
 * The SDK's monitor events: a named event of category, metric and extra, or an error that should
 * not happen.
 */
public interface IMonitorService extends IService {
    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra);

    void ensureNotReachHere(String tag, String msg, Throwable throwable);
}
