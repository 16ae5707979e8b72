package com.ss.android.bytedcert.utils;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Adds the H5 flow name, read from the entry page's "flow" query parameter, to JSON the provider
 * processes.
 */
public class JsonEventUtils {

    public static String flow;

    public static JSONObject processJson(String url, JSONObject json) {
        if (json != null && !TextUtils.isEmpty(flow) && !json.has("flow")) {
            try {
                json.put("flow", flow);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
