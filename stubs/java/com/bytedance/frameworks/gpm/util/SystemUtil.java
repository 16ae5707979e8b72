// Stand-in for part of the GPM performance-monitor library (not served): system and app versions.
package com.bytedance.frameworks.gpm.util;

import android.content.Context;
import android.os.Build;

public class SystemUtil {
    public static String getSDKVersion() { return String.valueOf(Build.VERSION.SDK_INT); }

    public static int getVersionCode(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
