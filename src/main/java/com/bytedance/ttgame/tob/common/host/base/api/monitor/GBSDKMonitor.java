/*
 * Builds the three JSON objects of an init-stage event and hands them to IMonitorService. The
 * shorter overloads pass -1 as the cost and null as the step, which leave the metric and extra
 * objects empty.
 */
package com.bytedance.ttgame.tob.common.host.base.api.monitor;

import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends the init stages' monitor events: the params as category, the cost as metric
 * ("duration"), the step as extra ("step").
 */
public class GBSDKMonitor {
    public static void monitorInitEvent(String event, Map<String, ?> params) {
        monitorInitEvent(event, params, -1, null);
    }

    public static void monitorInitEvent(String event, Map<String, ?> params, long cost) {
        monitorInitEvent(event, params, cost, null);
    }

    public static void monitorInitEvent(String event, Map<String, ?> params, long cost, String step) {
        IMonitorService service = ServiceManager.getService(IMonitorService.class);
        // Without a registered monitor service, the event is dropped.
        if (service == null) {
            return;
        }
        // A JSONException while the objects are built drops the event silently.
        try {
            JSONObject category = params == null ? new JSONObject() : new JSONObject(params);
            JSONObject metric = new JSONObject();
            // A negative cost, such as the -1 default, adds no duration key, while a cost of 0 is
            // still sent.
            if (cost >= 0) {
                metric.put("duration", cost);
            }
            JSONObject extra = new JSONObject();
            if (step != null) {
                extra.put("step", step);
            }
            service.monitorEvent(event, category, metric, extra);
        } catch (JSONException ignored) {
        }
    }
}
