// Stand-in for part of the crash SDK (com.bytedance.crash, not served): build facts.
package com.bytedance.crash.util;

import android.os.Build;

public class BuildInfo {

    public static String getReleaseBuild() {
        return Build.DISPLAY;
    }
}
