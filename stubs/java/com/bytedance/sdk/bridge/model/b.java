// Stand-in for the web JS bridge SDK (not served), through which web pages call methods of the app:
// the answer to a page: code 1 with the data on success, 0 with a message on failure.
package com.bytedance.sdk.bridge.model;

import org.json.JSONObject;

public class b {
    public final int code;
    public final String message;
    public final JSONObject data;

    private b(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data == null ? new JSONObject() : data;
    }

    /** What the page receives. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code).put("msg", message).put("data", data);
        } catch (Exception ignored) {
        }
        return json;
    }

    /** Success with the data, under the name the cashier calls. */
    public static b a(JSONObject data) {
        return new b(1, "success", data);
    }

    /** Failure with no data, under the name the cashier calls. */
    public static b a() {
        return new b(0, "fail", null);
    }

    public static class b_3 {
        public static b a(String message) {
            return new b(0, message, null);
        }

        public static b a(String message, JSONObject data) {
            return new b(0, message, data);
        }

        public static b a(JSONObject data, String message) {
            return new b(1, message, data);
        }
    }
}
