// Stand-in for part of the GPM performance-monitor library (not served): device facts.
package com.bytedance.frameworks.gpm.util;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

public class DeviceUtil {
    public static String getBrand() { return Build.BRAND; }
    public static String getModel() { return Build.MODEL; }
    public static String getOS() { return "Android"; }
    public static String getOSVersion() { return Build.VERSION.RELEASE; }

    public static String getResolution() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
