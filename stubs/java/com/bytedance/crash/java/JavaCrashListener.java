// Stand-in for part of the crash SDK (com.bytedance.crash, not served): records one Java crash as a JSON file under npth/CrashLogJava, with the custom data and the file list its callbacks give.
package com.bytedance.crash.java;

import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.bytedance.crash.AttachUserData;
import com.bytedance.crash.CrashCallbackEx;
import com.bytedance.crash.CrashInfoCallback;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.ICrashCallback;
import com.bytedance.crash.IOOMCallback;
import com.bytedance.crash.NpthBus;
import com.bytedance.crash.NpthCore;
import com.bytedance.crash.constants.NpthPaths;
import com.bytedance.crash.entity.CrashReportEntity;
import com.bytedance.crash.runtime.RuntimeHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class JavaCrashListener {

    private final Context context;
    /** Crashes of every thread; otherwise only of the main thread. */
    final boolean all;

    public JavaCrashListener(Context context, boolean all) {
        this.context = context;
        this.all = all;
    }

    /** True when the crash was recorded. */
    boolean onCrash(Thread thread, Throwable throwable) {
        if (!all && thread != Looper.getMainLooper().getThread()) {
            return false;
        }
        return record(CrashType.JAVA, thread, throwable) != null;
    }

    /**
     * Writes the crash record and answers its file, or null before init or when it can't be written.
     */
    public static File record(CrashType type, Thread thread, Throwable throwable) {
        Context context = NpthBus.getContext();
        if (context == null) {
            return null;
        }
        RuntimeHelper helper = NpthCore.getRuntimeHelper();
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        long now = System.currentTimeMillis();
        CrashReportEntity entity = new CrashReportEntity();
        entity.put("crash_type", type.name());
        entity.put("crash_time", now);
        entity.put("thread_name", thread == null ? "" : thread.getName());
        entity.put("pid", Process.myPid());
        entity.put("data", stack.toString());
        entity.putAll(NpthBus.getCommonParams().getParams());
        try {
            JSONObject custom = new JSONObject();
            for (AttachUserData userData : helper.get(type, AttachUserData.class)) {
                Map<String, String> data = userData.getUserData(type);
                if (data != null) {
                    CrashReportEntity.mergeInto(custom, data);
                }
            }
            entity.put("custom", custom);
            JSONArray files = new JSONArray();
            for (CrashInfoCallback callback : helper.get(type, CrashInfoCallback.class)) {
                File[] attached = callback.a(type);
                if (attached != null) {
                    for (File file : attached) {
                        files.put(file.getAbsolutePath());
                    }
                }
            }
            entity.put("attach_files", files);
            for (ICrashCallback callback : helper.get(type, ICrashCallback.class)) {
                callback.onCrash(type, stack.toString(), thread);
            }
            for (CrashCallbackEx callback : helper.get(type, CrashCallbackEx.class)) {
                callback.onCrash(type, entity.getJson());
            }
            if (throwable instanceof OutOfMemoryError) {
                for (IOOMCallback callback : helper.getOOMCallbacks()) {
                    callback.onCrash(type, throwable, thread);
                }
            }
            File dir = new File(context.getFilesDir(), NpthPaths.crashLogJavaPath);
            if (!dir.mkdirs() && !dir.isDirectory()) {
                return null;
            }
            File file = new File(dir, type.name().toLowerCase() + "_" + now + ".json");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(entity.getJson().toString().getBytes(StandardCharsets.UTF_8));
            }
            return file;
        } catch (Throwable t) {
            Log.w("Npth", "crash not recorded", t);
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JavaCrashListener && ((JavaCrashListener) o).all == all;
    }

    @Override
    public int hashCode() {
        return all ? 1 : 0;
    }
}
