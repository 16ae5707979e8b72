/*
 * Runs crash-report upload as a scheduled task: the main process uploads the crash directory
 * through the upload manager, while other processes start the native upload. Afterwards it
 * refreshes the common config and, when a handler and config exist, fetches remote config.
 * shouldSkipUpload lets callers avoid scheduling while an upload runs or outside the main process.
 */
package com.ralnevan.insight.upload;

import android.content.Context;

import com.ralnevan.insight.InsightConfig;
import com.ralnevan.insight.InsightGlobals;
import com.ralnevan.insight.watchdog.RecordCache;
import com.ralnevan.insight.config.ConfigFetcher;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.ConfigManager;
import com.ralnevan.insight.runtime.TaskScheduler;
import com.ralnevan.insight.utils.FileUtils;
import com.ralnevan.insight.utils.LogUtils;
import com.ralnevan.insight.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ReportUploadTask implements Runnable{
    public static ChangeQuickRedirect redirect;

   /**
    * Used for the process check, the crash directory and the config fetch.
    */
   private Context appContext;

   //传入当前context对象
    private ReportUploadTask(Context context) {
        appContext = context;
    }

    public static void schedule(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, redirect, true, "95a58cd0bc0dc2e9fa8fb21cbc745ead") != null) {
            return;
        }
        scheduleDelayed(context, 0);
    }

    public static void scheduleDelayed(Context context, int delay) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(delay)}, null, redirect, true, "f3bad7e9e48e48dbbaeb11728ff760ef") != null) {
            return;
        }
        // A new task instance is made per call, so two calls queue two runs.
        TaskScheduler.getInstance().postDelayed(new ReportUploadTask(context), delay);
    }

    public static boolean shouldSkipUpload() {
        boolean skip = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, redirect, true, "cd4741fc4157203002c3b43267e1d3e1");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Skip becomes false only when no upload is running and this is the main process.
        if (!UploadManager.getInstance().isRunning() && ProcessUtils.isMainProcess(InsightGlobals.getContext())) {
            skip = false;
        }
        return skip;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, "d10a5b59af20442d24aec0a10839641a") != null) {
            return;
        }
        // Heartbeat pause failures are ignored so the upload still runs.
        try {
            RecordCache.pauseHeartbeat();
        } catch (Throwable ignored) {
        }
        try {
            if (ProcessUtils.isMainProcess(appContext)) {
                UploadManager.getInstance().upload(FileUtils.getCrashDir(appContext));
            } else {
                NativeImpl.startUpload();
            }
        } catch (Throwable th) {
            LogUtils.logError(th);
        } finally {
            // In finally, so the config update happens even if the upload threw.
            ConfigManager.getInstance().update(InsightGlobals.getCommonParams().getParams(), Header.create());
            // Remote config is fetched only when both the handler and the config are non-null.
            if (!(TaskScheduler.getInstance().getHandler() == null || InsightConfig.get() == null)) {
                ConfigFetcher.of(TaskScheduler.getInstance().getHandler(), appContext).fetch();
            }
        }

    }
}
