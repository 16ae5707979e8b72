// Stand-in for part of the crash SDK (com.bytedance.crash, not served): the event upload queue; records stay on disk here.
package com.bytedance.crash.upload;

public class EventUploadQueue {

    private static final EventUploadQueue INSTANCE = new EventUploadQueue();

    public static EventUploadQueue getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
