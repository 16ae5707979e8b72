// Stand-in for part of the crash SDK (com.bytedance.crash, not served): keeps a report under npth/CrashCommonLog for upload.
package com.bytedance.crash.upload;

import android.content.Context;

import com.bytedance.crash.NpthBus;
import com.bytedance.crash.constants.NpthPaths;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class CrashUploader {

    private static final CrashUploader INSTANCE = new CrashUploader();

    public static CrashUploader getInstance() {
        return INSTANCE;
    }

    public boolean upload(long time, JSONObject report) {
        Context context = NpthBus.getContext();
        if (context == null) {
            return false;
        }
        File dir = new File(context.getFilesDir(), NpthPaths.crashCommonLogPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, time + ".json"))) {
            out.write(report.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
