// Stand-in for the APM SDK's ALog uploader (com.bytedance.apm.alog, not served; obfuscated name as
// its callers use it). a(...) flushes, collects the log files of the time window and hands them to
// the upload callback; no ALog upload server exists here, so the result is a failure naming them.
package com.bytedance.apm.alog;

import java.io.File;

public class a_2 {

    /** Flushes buffered logs before collection. */
    public interface FlushHook {
        void a();
    }

    public interface UploadCallback {
        void a(boolean success, String message);
    }

    /** Times in seconds. */
    public static void a(String logDir, long startTime, long endTime, String scene, FlushHook flushHook,
                         UploadCallback callback) {
        if (flushHook != null) {
            flushHook.a();
        }
        int count = 0;
        File[] files = logDir == null ? null : new File(logDir).listFiles();
        if (files != null) {
            for (File file : files) {
                long modified = file.lastModified() / 1000;
                if (file.isFile() && modified >= startTime && modified <= endTime) {
                    count++;
                }
            }
        }
        if (callback != null) {
            callback.a(false, scene + ": " + count + " log files, no upload server");
        }
    }
}
