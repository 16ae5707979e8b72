// Stand-in for part of the crash SDK (com.bytedance.crash, not served): ANR watch; it needs the native signal catcher, so start and stop change nothing here.
package com.bytedance.crash.anr;

import android.content.Context;

public class AnrHandler {

    private static AnrHandler sInstance;

    public static synchronized AnrHandler getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AnrHandler();
        }
        return sInstance;
    }

    public void start() {
    }

    public void stop() {
    }
}
