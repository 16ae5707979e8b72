// Stand-in for part of the crash SDK (com.bytedance.crash, not served): ALog file upload. No ALog collector server exists, so an upload is answered as failed.
package com.bytedance.crash.alog;

public class AlogManager {

    private static final AlogManager INSTANCE = new AlogManager();

    public static AlogManager getInstance() {
        return INSTANCE;
    }

    public void upload(String path, AlogListener listener, AlogCallback callback) {
        if (callback != null) {
            callback.flush();
        }
        if (listener != null) {
            listener.onResult(false, "no alog upload server");
        }
    }
}
