/*
 * Tells whether code runs in the app's main process, and can end the current process by its own
 * pid.
 */
package com.bytedance.ttgame.tob.common.host.framework.util;

import android.content.Context;
import android.os.Process;

public class ProcessUtils {
    /** The main process is the one named like the package. */
    public static boolean isInMainProcess(Context context) {
        String name = com.bytedance.ttgame.tob.gradle.compliance.ProcessUtils.getCurProcessName(context);
        // When the process name cannot be read (null), the code treats this as the main process.
        return name == null || name.equals(context.getPackageName());
    }

    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }
}
