// Stand-in for part of the crash SDK (com.bytedance.crash, not served): the network-disaster gate; nothing is blocked here.
package com.bytedance.crash.upload;

import com.bytedance.crash.CrashType;

public class UploadGate {

    public static void init() {
    }

    public static boolean isBlocked(String url, CrashType type) {
        return false;
    }
}
