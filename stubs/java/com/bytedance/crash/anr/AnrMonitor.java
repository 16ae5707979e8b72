// Stand-in for part of the crash SDK (com.bytedance.crash, not served): the native ANR monitor switch.
package com.bytedance.crash.anr;

public class AnrMonitor {

    public static void enable() {
    }
}
