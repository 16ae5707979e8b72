package com.bytedance.ttgame.main.internal.sdkmonitor;

/**
 * Logger of one module, made by ISdkMonitorLogService.newModuleLogger.
 */
public interface IModuleLogger {

    void d(String tag, String msg);

    void i(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
