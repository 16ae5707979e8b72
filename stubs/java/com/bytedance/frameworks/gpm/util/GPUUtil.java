// Stand-in for part of the GPM performance-monitor library (not served): GPU facts, which need
// the native GL probe; without it they are empty.
package com.bytedance.frameworks.gpm.util;

public class GPUUtil {
    public static String getVendor() { return ""; }
    public static String getModel() { return ""; }
    public static String getExtensions() { return ""; }
}
