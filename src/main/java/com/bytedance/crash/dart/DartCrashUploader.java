/*
 * Reports a Dart crash: the caller's thread only checks the upload gate and posts a task. The task
 * builds a DART report from the crash text, adds custom fields and logcat, uploads it, then tells
 * the optional callback whether the upload succeeded. uploadDartCrash takes the same path with no
 * extra fields and no callback. Failures are caught and dropped, so neither method throws to its
 * caller.
 */
package com.bytedance.crash.dart;

import android.content.Context;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.IUploadCallback;
import com.bytedance.crash.NpthBus;
import com.bytedance.crash.entity.CrashReportEntity;
import com.bytedance.crash.runtime.LogcatCollector;
import com.bytedance.crash.runtime.RuntimeExecutor;
import com.bytedance.crash.runtime.assembly.ReportAssembler;
import com.bytedance.crash.upload.CrashUploader;
import com.bytedance.crash.upload.UploadGate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONObject;

public class DartCrashUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void uploadDartCrashWithCallback(final String crashInfo,
            final Map<? extends String, ? extends String> customMaps,
            final Map<String, String> filters,
            final IUploadCallback uploadCallback) {
        // Robust hotfix redirection
        if (PatchProxy.proxy(new Object[]{crashInfo, customMaps, filters, uploadCallback}, null, changeQuickRedirect, true, "c81b5a211867ef617e7dae161b0acd37") != null) {
            return;
        }
        // Captured before posting so the report time is when the crash was reported, not when the
        // executor runs the task; the same value goes to both create and upload.
        final long startTime = System.currentTimeMillis();
        try {
            // When uploads of DART crashes are blocked the method returns here, so the callback is
            // never called.
            if (UploadGate.isBlocked(null, CrashType.DART)) {
                return;
            }

            RuntimeExecutor.getInstance().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    // Starts false so the callback reports failure when any step in the try
                    // throws.
                    boolean writeSuccess = false;
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "864b7a3ae05c715a56085a7f623ce0b3") != null) {
                        return;
                    }
                    try {
                        Context context = NpthBus.getContext();
                        CrashReportEntity info = CrashReportEntity.create(startTime, context, crashInfo);
                        CrashReportEntity result = ReportAssembler.getInstance().assemble(CrashType.DART, info);
                        // customMaps and then filters are merged into the custom object; filters
                        // are ignored when customMaps is null.
                        if (customMaps != null) {
                            JSONObject jsonObject = result.getJson().optJSONObject("custom");
                            if (jsonObject == null) {
                                jsonObject = new JSONObject();
                            }
                            CrashReportEntity.mergeInto(jsonObject, customMaps);
                            if (filters != null) {
                                CrashReportEntity.mergeInto(jsonObject, filters);
                            }
                            info.put("custom", jsonObject);
                        }

                        String logcat = LogcatCollector.collect(NpthBus.getLogcatConfig());
                        result.put("logcat", logcat);
                        writeSuccess = CrashUploader.getInstance().upload(startTime, result.getJson());
                    } catch (Throwable e) {
                    }
                    // Kept in its own try so the callback still runs after a failed build or
                    // upload, and its exceptions do not escape the executor task.
                    try {
                        if (uploadCallback != null) {
                            uploadCallback.onUploadResult(writeSuccess);
                        }
                    } catch (Throwable e) {

                    }
                }
            });
        } catch (Throwable e) {

        }
    }

    public static void uploadDartCrash(String crashInfo) {
        if (PatchProxy.proxy(new Object[]{crashInfo}, null, changeQuickRedirect, true, "1dff46ff90ac14b4ac0746b9d13e7724") != null) {
            return;
        }
        // Passes null maps and a null callback, so no custom fields are added and no result is
        // reported.
        uploadDartCrashWithCallback(crashInfo, null, null, null);
    }

}
