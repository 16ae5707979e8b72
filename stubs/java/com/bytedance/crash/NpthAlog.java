// Stand-in for part of the crash SDK (com.bytedance.crash, not served): ALog hooks; this build has none.
package com.bytedance.crash;

public class NpthAlog {

    public static void init() {
    }
}
