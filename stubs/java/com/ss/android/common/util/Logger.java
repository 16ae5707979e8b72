// Stand-in for the in-house logger (com.ss.android.common.util, not served): errors go to logcat.
package com.ss.android.common.util;

import android.util.Log;

public class Logger {
    public static void e(String msg, Throwable tr) {
        Log.e("Logger", msg, tr);
    }
}
