// Stand-in for the hot-fix monitor (com.bytedance.robust.monitor, not served): hands patch events to the host's monitors and the log.
package com.bytedance.robust.monitor;

import android.util.Log;

import org.json.JSONObject;

public class PatchDataReport {

    public static IPatchMonitor sExtraMonitor;
    private static IPatchMonitor sMonitor;

    public static void init(long interval, IPatchMonitor monitor) {
        sMonitor = monitor;
    }

    public static void reportHotfixException(String where, Throwable throwable) {
        Log.e("Frankie", where, throwable);
        report("hotfix_exception", "where", where + ": " + throwable);
    }

    public static void reportRestartApp(String result) {
        report("hotfix_restart_app", "result", result);
    }

    private static void report(String event, String key, String value) {
        JSONObject data = new JSONObject();
        try {
            data.put(key, value);
        } catch (Exception ignored) {
            // a string value always fits
        }
        for (IPatchMonitor monitor : new IPatchMonitor[]{sMonitor, sExtraMonitor}) {
            if (monitor != null) {
                monitor.monitor(event, data);
            }
        }
    }
}
