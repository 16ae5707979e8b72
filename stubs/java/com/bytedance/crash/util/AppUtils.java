// Stand-in for part of the crash SDK (com.bytedance.crash, not served): app facts and the SDK log.
package com.bytedance.crash.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class AppUtils {

    public static void log(String msg) {
        Log.i("Npth", String.valueOf(msg));
    }

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
