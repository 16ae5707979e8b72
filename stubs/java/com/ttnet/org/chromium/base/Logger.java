// Stand-in for the logger of the TTNet network library (not served): lines go to the Android log.
package com.ttnet.org.chromium.base;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
