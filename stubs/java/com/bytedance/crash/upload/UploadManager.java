// Stand-in for part of the crash SDK (com.bytedance.crash, not served): upload listeners.
package com.bytedance.crash.upload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadManager {

    private static final List<Object> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addListener(UploadListener listener) {
        LISTENERS.add(listener);
    }

    public static void addCallback(UploadCallback callback) {
        LISTENERS.add(callback);
    }
}
