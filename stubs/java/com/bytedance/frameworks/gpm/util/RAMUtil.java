// Stand-in for part of the GPM performance-monitor library (not served): memory facts, in MB.
package com.bytedance.frameworks.gpm.util;

import android.content.Context;

public class RAMUtil {
    public static int getSize() { return (int) (Runtime.getRuntime().maxMemory() >> 20); }
    public static String getUsage(Context context) { return String.valueOf((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) >> 20); }
    public static void printDebugInfo() { }
}
