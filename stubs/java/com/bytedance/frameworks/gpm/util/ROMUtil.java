// Stand-in for part of the GPM performance-monitor library (not served): storage facts, in MB.
package com.bytedance.frameworks.gpm.util;

import android.os.Environment;

public class ROMUtil {
    public static int getTotalSize() { return (int) (Environment.getDataDirectory().getTotalSpace() >> 20); }
    public static int getAvailSize() { return (int) (Environment.getDataDirectory().getUsableSpace() >> 20); }
}
