/*
 * Callback receiving a named event together with its JSON parameters.
 */
package com.ss.android.bytedcert.callback;

import org.json.JSONObject;

/**
 * 事件回调接口
 *
 */
public interface EventCallback {
    void onEvent(String event, JSONObject params);
}
