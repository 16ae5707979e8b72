/*
 * Callback receiving an integer code together with a JSON result.
 */
package com.ss.android.bytedcert.callback;

import org.json.JSONObject;

/**
 * 带响应码的JSON回调接口
 *
 */
public interface CodeJsonCallback {
    void onCodeJson(int code, JSONObject result);
}
