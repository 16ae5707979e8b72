// Stand-in for part of the crash SDK (com.bytedance.crash, not served): one crash report, as JSON.
package com.bytedance.crash.entity;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class CrashReportEntity {

    private final JSONObject json = new JSONObject();

    public static CrashReportEntity create(long startTime, Context context, String crashInfo) {
        CrashReportEntity entity = new CrashReportEntity();
        entity.put("crash_time", startTime);
        entity.put("data", crashInfo);
        return entity;
    }

    public static void mergeInto(JSONObject target, Map<? extends String, ? extends Object> values) {
        for (Map.Entry<? extends String, ?> entry : values.entrySet()) {
            try {
                target.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignored) {
                // a null key is skipped
            }
        }
    }

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // a null key is skipped
        }
    }

    public void putAll(Map<String, Object> values) {
        mergeInto(json, values);
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject build() {
        return json;
    }
}
