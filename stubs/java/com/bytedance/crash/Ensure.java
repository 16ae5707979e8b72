// Stand-in for part of the crash SDK (com.bytedance.crash, not served): non-fatal error reports, kept as ENSURE records.
package com.bytedance.crash;

import android.util.Log;

import com.bytedance.crash.java.JavaCrashListener;

public class Ensure {

    private static final Ensure INSTANCE = new Ensure();

    public static Ensure getInstance() {
        return INSTANCE;
    }

    public void reportError(String message) {
        Log.w("Ensure", message);
        JavaCrashListener.record(CrashType.ENSURE, Thread.currentThread(), new Exception(message));
    }

    public static void reportException(Throwable throwable, String message) {
        Log.w("Ensure", message, throwable);
        JavaCrashListener.record(CrashType.ENSURE, Thread.currentThread(), throwable);
    }

    public static void a(Throwable throwable, String message) {
        reportException(throwable, message);
    }
}
