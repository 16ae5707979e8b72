// Stand-in for part of the crash SDK (com.bytedance.crash, not served): report assembly set-up.
package com.bytedance.crash.runtime.assembly;

public class AssemblyHelper {

    public static void init() {
    }
}
