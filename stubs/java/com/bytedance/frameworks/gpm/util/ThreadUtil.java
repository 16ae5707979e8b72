// Stand-in for part of the GPM performance-monitor library (not served): thread facts.
package com.bytedance.frameworks.gpm.util;

public class ThreadUtil {
    public static int getCount() { return Thread.activeCount(); }
    public static String getTIDs() { return ""; }
}
