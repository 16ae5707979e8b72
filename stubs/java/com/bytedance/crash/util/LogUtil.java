// Stand-in for part of the crash SDK (com.bytedance.crash, not served): the SDK log.
package com.bytedance.crash.util;

import android.util.Log;

public class LogUtil {

    public static void print(Object msg) {
        Log.d("Npth", String.valueOf(msg));
    }

    public static void log(Object msg) {
        print(msg);
    }
}
