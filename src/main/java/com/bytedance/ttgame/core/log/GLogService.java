/*
 * Writes SDK log lines. write first records any path data in GLogPathDB whatever the level, then
 * drops lines below logLevel, and sends the rest to logcat or, with the file log on, to ALog at a
 * matching level. init sets the level, the file switch and the files/gsdk_log directory. Before
 * init the level is INFO, the file log is off and the directory path is empty. The other methods
 * start uploads through LogManager and build JSON summaries of the log settings.
 */
package com.bytedance.ttgame.core.log;

import android.content.Context;
import android.util.Log;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.main.internal.log.LogManager;
import com.ss.android.agilelogger.ALog;

import org.json.JSONObject;

import java.io.File;

/**
 * The SDK's log: each line goes to logcat at or above the level set by init and, with the file
 * log on, to the ALog files under files/gsdk_log; lines with a path are also kept in GLogPathDB.
 */
public class GLogService implements IGLogService {

    /**
     * Compared numerically with Android's Log priorities, which run from VERBOSE (2) to ASSERT
     * (7).
     */
    private volatile int logLevel = Log.INFO;
    private volatile boolean fileLog;
    private volatile String logDirPath = "";

    @Override
    public void init(Context context, boolean isDebug, boolean enableALog, int level) {
        logLevel = level;
        fileLog = enableALog;
        // The directory path is recorded even with the file log off, so getLogDirPath reports it
        // either way; ALog is pointed at the directory only when the file log is enabled.
        File dir = new File(context.getFilesDir(), "gsdk_log");
        logDirPath = dir.getAbsolutePath();
        if (enableALog) {
            ALog.setLogDir(dir);
        }
    }

    @Override
    public String getLogDirPath() {
        return logDirPath;
    }

    /** Uploads the log files when the remote config asks for this device's logs. */
    @Override
    public void cloudCollect() {
        ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
        // A missing cache service, a missing config object, or a glog_cloud_collect key that is
        // absent or false all mean no upload.
        JSONObject middleware = cache == null ? null : cache.optJsonObject("gsdk_middleware");
        if (middleware != null && middleware.optBoolean("glog_cloud_collect", false)) {
            LogManager.INSTANCE.upload();
        }
    }

    @Override
    public void activeUploadLog(long lastUploadTimestamp, long onceLogsSizeMB, String errorKeys, IGLogUploadCallback callback) {
        // The timestamp, size and keys only appear in this log line; LogManager.upload is called
        // without them.
        i("GLog", "upload logs since " + lastUploadTimestamp + ", " + onceLogsSizeMB + " MB, keys " + errorKeys);
        LogManager.INSTANCE.upload();
    }

    /** What the debug screen shows of the SDK: its version and log settings. */
    @Override
    public JSONObject getDgInfoShowInUI() {
        JSONObject info = new JSONObject();
        try {
            IGameSdkConfigService config = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
            // A missing config service gives an empty version instead of an exception.
            info.put("sdk_version", config == null ? "" : config.getSdkVersion())
                    .put("log_level", logLevel).put("log_dir", logDirPath);
        } catch (Exception ignored) {
        }
        return info;
    }

    /** The recorded state of one module (all with a null module): here the same as the debug screen's. */
    @Override
    public JSONObject getDGModuleInfo(boolean dynamic, String module) {
        // Starts from the debug-screen object, so the result also carries the version, level and
        // directory. Putting a null module removes that key, as org.json does for null values.
        JSONObject info = getDgInfoShowInUI();
        try {
            IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
            info.put("module", module).put("dynamic", dynamic).put("device_id", main == null ? "" : main.getDeviceId());
        } catch (Exception ignored) {
        }
        return info;
    }

    private void write(int priority, String tag, String msg, Throwable tr, GLogPathData pathData) {
        if (pathData != null) {
            // Path data is recorded before the level check, so a backtrack still holds paths from
            // lines too low to be printed.
            GLogPathDB.record(tag, pathData);
        }
        if (priority < logLevel) {
            return;
        }
        // For example, a null msg with path data and no throwable gives a space followed by the
        // path data's string; a throwable adds its stack trace on a new line.
        String line = (msg == null ? "" : msg) + (pathData != null ? " " + pathData : "")
                + (tr != null ? "\n" + Log.getStackTraceString(tr) : "");
        // With the file log on, VERBOSE and DEBUG both go to ALog.d, and anything above WARN,
        // ASSERT included, goes to ALog.e.
        if (!fileLog) {
            Log.println(priority, tag, line);
        } else if (priority <= Log.DEBUG) {
            ALog.d(tag, line);
        } else if (priority == Log.INFO) {
            ALog.i(tag, line);
        } else if (priority == Log.WARN) {
            ALog.w(tag, line);
        } else {
            ALog.e(tag, line);
        }
    }

    /**
     * Every overload funnels into write with a fixed priority, passing null for whichever of
     * message, throwable or path data it does not take.
     */
    @Override
    public void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null, null);
    }

    @Override
    public void v(String tag, String msg, GLogPathData pathData) {
        write(Log.VERBOSE, tag, msg, null, pathData);
    }

    @Override
    public void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null, null);
    }

    @Override
    public void d(String tag, GLogPathData pathData) {
        write(Log.DEBUG, tag, null, null, pathData);
    }

    @Override
    public void d(String tag, String msg, GLogPathData pathData) {
        write(Log.DEBUG, tag, msg, null, pathData);
    }

    @Override
    public void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null, null);
    }

    @Override
    public void i(String tag, GLogPathData pathData) {
        write(Log.INFO, tag, null, null, pathData);
    }

    @Override
    public void i(String tag, String msg, GLogPathData pathData) {
        write(Log.INFO, tag, msg, null, pathData);
    }

    @Override
    public void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null, null);
    }

    @Override
    public void w(String tag, GLogPathData pathData) {
        write(Log.WARN, tag, null, null, pathData);
    }

    @Override
    public void w(String tag, Throwable tr) {
        write(Log.WARN, tag, null, tr, null);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr, null);
    }

    @Override
    public void w(String tag, Throwable tr, GLogPathData pathData) {
        write(Log.WARN, tag, null, tr, pathData);
    }

    @Override
    public void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null, null);
    }

    @Override
    public void e(String tag, GLogPathData pathData) {
        write(Log.ERROR, tag, null, null, pathData);
    }

    @Override
    public void e(String tag, Throwable tr) {
        write(Log.ERROR, tag, null, tr, null);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr, null);
    }

    @Override
    public void e(String tag, String msg, GLogPathData pathData) {
        write(Log.ERROR, tag, msg, null, pathData);
    }

    @Override
    public void e(String tag, Throwable tr, GLogPathData pathData) {
        write(Log.ERROR, tag, null, tr, pathData);
    }
}
