// Stand-in for part of the crash SDK (com.bytedance.crash, not served): the upload task queue; crash records stay on disk here.
package com.bytedance.crash.runtime;

public class TaskQueue {

    private static final TaskQueue INSTANCE = new TaskQueue();

    public static TaskQueue getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
