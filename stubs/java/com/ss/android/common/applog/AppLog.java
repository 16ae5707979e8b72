// Stand-in for the analytics library's event log (AppLog), which no registry serves: misc logs
// are kept in memory, and the common parameters (device id, install id, app id) are added to the
// SDK's request URLs.
package com.ss.android.common.applog;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    /** The misc logs recorded, newest last. */
    public static final List<JSONObject> miscLogs = new CopyOnWriteArrayList<>();
    private static volatile String userId = "";
    private static volatile JSONObject netConfig = new JSONObject();

    public static void recordMiscLog(Context context, String logType, JSONObject data) {
        JSONObject log = new JSONObject();
        try {
            log.put("log_type", logType).put("data", data);
        } catch (Exception ignored) {
        }
        miscLogs.add(log);
    }

    public static String addCommonParams(String url, boolean ignoreSensitive) {
        if (url == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : NetUtil.commonParams(!ignoreSensitive).entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public static void onNetConfigUpdate(JSONObject data, boolean isRuntime) {
        if (data != null) {
            netConfig = data;
        }
    }

    public static String getUserId() {
        return userId;
    }
}
