/*
 * Callback with separate success and failure paths, each carrying JSON.
 */
package com.ss.android.bytedcert.callback;

import org.json.JSONObject;

/**
 * 双重JSON回调接口
 * 用于返回成功和失败两种情况的JSON结果
 *
 */
public interface DualJsonCallback {
    void onSuccess(JSONObject result);
    void onFailure(JSONObject result);
}
