/*
 * Callbacks for a cloud-game payment: tracking events with string parameters, monitor reports with
 * a service name, code and JSON, and the final result with code, order number and message.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import java.util.Map;

import org.json.JSONObject;

public interface ITTCloudGamePayListener {
    public void onPayEvent(String eventName, Map<String, String> eventParams);

    public void onPayMonitor(String serviceName, int code, JSONObject extraInfo);

    public void onPayResult(int code, String orderNo, String msg);
}
