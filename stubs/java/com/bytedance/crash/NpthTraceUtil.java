// Stand-in for part of the crash SDK (com.bytedance.crash, not served): systrace sections.
package com.bytedance.crash;

import android.os.Trace;

public class NpthTraceUtil {

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
