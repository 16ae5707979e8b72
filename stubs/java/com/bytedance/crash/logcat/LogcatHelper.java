// Stand-in for part of the crash SDK (com.bytedance.crash, not served): logcat capture set-up; no logcat is read here.
package com.bytedance.crash.logcat;

public class LogcatHelper {

    public static void init() {
    }
}
