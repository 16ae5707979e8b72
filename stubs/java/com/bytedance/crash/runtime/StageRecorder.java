// Stand-in for part of the crash SDK (com.bytedance.crash, not served): start-up stages.
package com.bytedance.crash.runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StageRecorder {

    private static final Map<String, String> STAGES = new ConcurrentHashMap<>();

    public static void record(String stage, String value) {
        STAGES.put(stage, value);
    }
}
