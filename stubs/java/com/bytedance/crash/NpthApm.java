// Stand-in for part of the crash SDK (com.bytedance.crash, not served): APM hooks; this build has none.
package com.bytedance.crash;

public class NpthApm {

    public static void init() {
    }
}
