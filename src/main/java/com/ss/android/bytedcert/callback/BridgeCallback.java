/*
 * Dispatches a named event with JSON params, reporting a success flag and JSON result through
 * ResultCallback.
 */
package com.ss.android.bytedcert.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * 桥接分发回调接口
 *
 */
public interface BridgeCallback extends EventCallback {
    void dispatch(Context context, String event, JSONObject params, ResultCallback callback);
    
    interface ResultCallback {
        void onComplete(boolean success, JSONObject result);
    }
}
