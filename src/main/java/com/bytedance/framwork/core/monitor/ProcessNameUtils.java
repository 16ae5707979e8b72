/*
 * Caches a short label derived from the current process name, computed on the first call.
 */
package com.bytedance.framwork.core.monitor;

import android.content.Context;

public class ProcessNameUtils {
    private static String processName = null;

    public static String getProcessName(Context context) {
        if (processName == null) {
            String p = com.bytedance.ttgame.sdk.module.utils.ProcessUtils.getProcessName(context);
            // e.g. <package>:push -> p_push
            processName = p.replace(context.getPackageName(), "p").replace(":", "_");
            // This runs after the package replacement, so it only affects the remaining dots, e.g.
            // com.other.svc becomes com_other_svc.
            processName = processName.replace(".", "_");
        }
        return processName;
    }
}
