/*
 * Logging module's contract: init configures debug mode, the file log and the minimum level, and
 * the v/d/i/w/e overloads then write lines by tag, optionally with a Throwable or a GLogPathData
 * locating the caller. It also exposes the log directory, cloud collection, on-demand upload and
 * diagnostic JSON for display.
 */
package com.bytedance.ttgame.main.internal.log;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

import org.json.JSONObject;

/**
 * 提供SDK日志接口服务
 */
@InternalApi
public interface IGLogService extends IModuleApi {

    /**
     * logLevel is an android.util.Log level; lines below it are not written.
     */
    void init(Context context, boolean isDebug, boolean enableALog, int logLevel);

    String getLogDirPath();

    void cloudCollect();

    /**
     * The outcome reaches callback; nothing is returned.
     */
    void activeUploadLog(long lastUploadTimestamp, long onceLogsSizeMB, String errorKeys, IGLogUploadCallback callback);

    JSONObject getDgInfoShowInUI();

    JSONObject getDGModuleInfo(boolean dynamic, String module);

    /**
     * Levels follow the method names as in android.util.Log; lines below the logLevel given to
     * init are not written.
     */
    void v(String tag, String msg);

    void v(String tag, String msg, GLogPathData pathData);

    void d(String tag, String msg);

    void d(String tag, GLogPathData pathData);

    void d(String tag, String msg, GLogPathData pathData);

    void i(String tag, String msg);

    void i(String tag, GLogPathData pathData);

    void i(String tag, String msg, GLogPathData pathData);

    void w(String tag, String msg);

    void w(String tag, GLogPathData pathData);

    void w(String tag, Throwable tr);

    void w(String tag, String msg, Throwable tr);

    void w(String tag, Throwable tr, GLogPathData pathData);

    void e(String tag, String msg);

    void e(String tag, GLogPathData pathData);

    void e(String tag, Throwable tr);

    void e(String tag, String msg, Throwable tr);

    void e(String tag, String msg, GLogPathData pathData);

    void e(String tag, Throwable tr, GLogPathData pathData);
}
