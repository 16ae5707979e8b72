// Stand-in for the push message library's component switch (com.ss.android.message.util, not
// served): enables or disables one of the app's components.
package com.ss.android.message.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class b {
    public static void a(Context context, String className, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, className),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
