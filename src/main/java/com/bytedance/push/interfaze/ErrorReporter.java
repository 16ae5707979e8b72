/*
 * A bus service that reports events, either with a code or with an extra JSON object, alongside
 * category and metric JSON. It also reports thrown exceptions and a login signal.
 */
package com.bytedance.push.interfaze;

import com.ss.android.ug.bus.UgBusService;

import org.json.JSONObject;

public interface ErrorReporter extends UgBusService {
    void onEvent(String event, int code, JSONObject category, JSONObject metric);

    void onEventJson(String event, JSONObject category, JSONObject metric, JSONObject extra);

    void onException(Throwable throwable);

    void onLogin();
}
