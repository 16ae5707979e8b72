// Stand-in for part of the GPM performance-monitor library (not served): CPU facts.
package com.bytedance.frameworks.gpm.util;

import android.os.Build;

public class CPUUtil {
    public static int getCores() { return Runtime.getRuntime().availableProcessors(); }
    public static int getMaxFreq() { return 0; }
    public static String getModel() { return Build.HARDWARE; }
    public static String getUsage() { return ""; }
}
