// Stand-in for part of the crash SDK (com.bytedance.crash, not served): ANR detection switch; the signal-based detector needs the native library.
package com.bytedance.crash.anr;

public class AnrDetector {

    public static boolean isEnabled() {
        return false;
    }
}
