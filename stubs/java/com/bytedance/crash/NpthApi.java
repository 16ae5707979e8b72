// Stand-in for part of the crash SDK (com.bytedance.crash, not served): custom data and the retrace-data hook.
package com.bytedance.crash;

import org.json.JSONObject;

import java.util.Map;

public class NpthApi {

    public interface RetraceDataCallback {
        JSONObject getRetraceData();
    }

    private static volatile RetraceDataCallback sRetraceDataCallback;

    public static void setRetraceDataCallback(RetraceDataCallback callback) {
        sRetraceDataCallback = callback;
    }

    public static void addCustomData(Map<String, String> data) {
        NpthBus.getCommonParams().getParams().putAll(data);
    }
}
