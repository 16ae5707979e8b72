/*
 * Callback delivering a single JSON result to its implementer.
 */
package com.ss.android.bytedcert.callback;

import org.json.JSONObject;

/**
 * JSON结果回调接口
 *
 */
public interface JsonResultCallback {
    void onJsonResult(JSONObject result);
}
