// Stand-in for part of the crash SDK (com.bytedance.crash, not served): scans native crash dumps; without the library there are none.
package com.bytedance.crash.nativecrash;

import android.content.Context;

public class NativeCrashStarter {

    public static void start(Context context) {
    }
}
