/*
 * Reports a push message with extra JSON, and reports a success or failure outcome with extra
 * JSON. It also declares the click and show action strings.
 */
package com.bytedance.push.interfaze;

import com.bytedance.push.PushBody;

import org.json.JSONObject;

public interface PushEventReporter {
    public static final String CLICK_ACTION = "click";
    public static final String SHOW_ACTION = "show";

    void reportMessage(PushBody pushBody, JSONObject extra);

    void reportResult(boolean success, JSONObject extra);
}
