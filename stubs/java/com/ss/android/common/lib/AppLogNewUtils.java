// Stand-in for the analytics library's V3 events (AppLogNewUtils), which no registry serves:
// each event is kept in memory with its params, beside the misc logs of the AppLog stand-in.
package com.ss.android.common.lib;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLogNewUtils {
    /** The events in the order they were sent: {"event": name, "params": {...}}. */
    public static final List<JSONObject> events = new CopyOnWriteArrayList<>();

    public static void onEventV3(String event, JSONObject params) {
        try {
            events.add(new JSONObject().put("event", event).put("params", params == null ? new JSONObject() : params));
        } catch (Exception ignored) {
            // a name that JSON can't hold is dropped
        }
    }
}
