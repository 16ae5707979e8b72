// Stand-in for part of the crash SDK (com.bytedance.crash, not served): key events for reports; none are recorded here.
package com.bytedance.crash.runtime;

public class KeyEventRecorder {

    public static void init() {
    }
}
