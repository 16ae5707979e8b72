// Stand-in for part of the crash SDK (com.bytedance.crash, not served): runs queued tasks; none wait here.
package com.bytedance.crash.runtime.task;

public class TaskScheduler {

    public static void flush() {
    }
}
