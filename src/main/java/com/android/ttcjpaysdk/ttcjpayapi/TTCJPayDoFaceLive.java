/*
 * Host-supplied face check: doFaceLive runs it over an activity with string params and answers
 * through TTCJPayFaceLiveCallback with a JSON result.
 */
package com.android.ttcjpaysdk.ttcjpayapi;

import android.app.Activity;

import java.util.Map;

import org.json.JSONObject;

/**
 * The host's face check.
 */
public interface TTCJPayDoFaceLive {
    void doFaceLive(Activity activity, Map<String, String> params, TTCJPayFaceLiveCallback callback);

    interface TTCJPayFaceLiveCallback {
        void onResult(JSONObject result);
    }
}
