// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): process names.
package com.bytedance.frankie.utils;

import android.app.Application;
import android.content.Context;

public class ProcessUtils2 {

    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }

    public static String getProcessName(Context context) {
        return getCurrentProcessName();
    }
}
