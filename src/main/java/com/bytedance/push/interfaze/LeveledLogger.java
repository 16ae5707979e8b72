/*
 * A logging sink with one method per level, from verbose to error. Each method takes a tag and a
 * message.
 */
package com.bytedance.push.interfaze;

public interface LeveledLogger {
    void logDebug(String tag, String message);

    void logError(String tag, String message);

    void logInfo(String tag, String message);

    void logVerbose(String tag, String message);

    void logWarn(String tag, String message);
}
