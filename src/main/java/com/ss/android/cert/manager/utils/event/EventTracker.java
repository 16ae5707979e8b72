/*
 * Funnels every analytics call into one path. Each onEvent, track and trackEvent form turns its
 * input into a JSONObject and ends in onEvent(String, JSONObject). That method adds the static
 * page trail and the shared extras, then hands the object to CertManager's monitor. The static
 * state lives for the whole process and is shared by all callers until init clears it.
 */
package com.ss.android.cert.manager.utils.event;

import com.ss.android.bytedcert.net.ApiResponse;
import com.ss.android.cert.manager.CertManager;
import com.ss.android.cert.manager.ablity.MonitorAbility;
import com.ss.android.cert.manager.constants.CertConstants2;
import com.ss.android.cert.manager.utils.net.NetResult;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 埋点：每个事件带上当前页面与步骤，交给 CertManager 的 MonitorAbility 上报。没有监控能力时事件被丢弃。
 */
public class EventTracker {

    public static String currentPage = "";
    public static String currentStep = "";
    public static String previousPage = "";
    /**
     * Merged into every event; a key the event already has is kept.
     */
    public static JSONObject extraJson = new JSONObject();

    public static void init() {
        // Resets the page trail to empty strings and replaces the extras with a fresh object, so
        // nothing from an earlier flow is stamped on later events.
        currentPage = currentStep = previousPage = "";
        extraJson = new JSONObject();
    }

    public static void onEvent(String event, JSONObject params) {
        // A caller's object is filled in place, so after the call it also holds the stamped keys.
        JSONObject data = params == null ? new JSONObject() : params;
        try {
            // These three keys overwrite any value the caller put under the same names, unlike the
            // extras below.
            data.put("cert_page", currentPage);
            data.put("cert_step", currentStep);
            data.put("previous_page", previousPage);
            for (Iterator<String> it = extraJson.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!data.has(key)) {
                    data.put(key, extraJson.opt(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MonitorAbility monitor = CertManager.getInstance().getMonitor();
        if (monitor != null) {
            monitor.onEvent(event, data);
        }
    }

    public static void onEvent(String event) {
        onEvent(event, new JSONObject());
    }

    public static void onEvent(String event, Map<String, String> params) {
        // new JSONObject(Map) copies the entries, so the caller's map is not changed. A null map
        // becomes an empty object in the main form.
        onEvent(event, params == null ? null : new JSONObject(params));
    }

    public static void onEvent(String event, String message) {
        JSONObject data = new JSONObject();
        try {
            data.put("message", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onEvent(event, data);
    }

    /**
     * result, error_code and error_msg come from the response, duration from the caller; data is
     * sent as the base object.
     */
    public static void onEvent(String event, ApiResponse response, Integer duration, JSONObject data) {
        JSONObject params = data == null ? new JSONObject() : data;
        try {
            if (response != null) {
                // result is sent as the string "1" or "0", not as a boolean.
                params.put("result", response.success ? "1" : "0");
                params.put("error_code", response.errorCode);
                params.put("error_msg", response.errorMsg);
            }
            if (duration != null) {
                params.put("duration", duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onEvent(event, params);
    }

    /**
     * The track forms and the first two trackEvent forms only forward to the matching onEvent
     * form.
     */
    public static void track(String event) {
        onEvent(event);
    }

    public static void track(String event, JSONObject params) {
        onEvent(event, params);
    }

    public static void track(String event, Map<String, String> params) {
        onEvent(event, params);
    }

    public static void track(String event, ApiResponse response, Integer duration, JSONObject data) {
        onEvent(event, response, duration, data);
    }

    public static void trackEvent(String event, JSONObject params) {
        onEvent(event, params);
    }

    public static void trackEvent(String event, Map<String, String> params) {
        onEvent(event, params);
    }

    /**
     * Works like the ApiResponse form of onEvent, but reads the same three fields from a
     * NetResult.
     */
    public static void trackEvent(String event, NetResult result, Integer duration, JSONObject data) {
        JSONObject params = data == null ? new JSONObject() : data;
        try {
            if (result != null) {
                params.put("result", result.success ? "1" : "0");
                params.put("error_code", result.errorCode);
                params.put("error_msg", result.errorMsg);
            }
            if (duration != null) {
                params.put("duration", duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onEvent(event, params);
    }

    public static void trackError(Throwable throwable, int errorCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("error_code", errorCode);
            // In org.json, put with a null value removes the key, so a throwable without a message
            // sends no exception_msg.
            params.put("exception_msg", throwable == null ? "" : throwable.getMessage());
            params.put("exception_stack_trace", CertConstants2.formatThrowable(throwable));
        } catch (Exception e) {
            e.printStackTrace();
        }
        onEvent("byted_cert_sdk_exception", params);
    }

    public static void onException(Throwable throwable, String stackTrace) {
        JSONObject params = new JSONObject();
        try {
            params.put("exception_msg", throwable == null ? "" : throwable.getMessage());
            // Unlike trackError, this takes the stack text from the caller and sets no error_code.
            params.put("exception_stack_trace", stackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onEvent("byted_cert_sdk_exception", params);
    }
}
