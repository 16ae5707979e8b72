// Stand-in for part of the crash SDK (com.bytedance.crash, not served): the native crash library entry. The library (libnpth) cannot load here, so it answers as a device without it: nothing starts and every native value is dropped.
package com.bytedance.crash.nativecrash;

import android.content.Context;
import android.util.Log;

public class NativeImpl {

    private static boolean sLoaded;

    public static boolean loadLibrary() {
        try {
            System.loadLibrary("npth");
            sLoaded = true;
        } catch (Throwable t) {
            Log.w("Npth", "no native crash library: " + t);
            sLoaded = false;
        }
        return sLoaded;
    }

    public static boolean startMonitorNativeCrash(Context context) {
        return false;
    }

    /** Starts native crash monitoring for the host; false without the library. */
    public static boolean a(Context context) {
        return (sLoaded || loadLibrary()) && startMonitorNativeCrash(context);
    }

    public static boolean isCrashMonitorEnabled() {
        return false;
    }

    public static void enableNativeHeapTracker() {
    }

    /** Non-zero: no callback thread without the library. */
    public static int createCallbackThread() {
        return -1;
    }

    public static void startCallbackThread() {
    }

    public static void setNativeValueA(long v) {
    }

    public static void setNativeValueB(long v) {
    }

    public static void setNativeValueC(long v) {
    }
}
