/*
 * Callback that receives each LogRecord ALogger builds while it is registered.
 */
package com.bytedance.ttgame.tob.common.host.framework.alog;

public interface LogProcessor {

    void onLog(LogRecord record);
}
