/*
 * One method for each log level, verbose through error, each taking a tag, a message and a
 * throwable; ALoggerDelegate hands out the writer.
 */
package com.bytedance.ttgame.tob.common.host.delegate.api.delegate;

/** Writes one log line at each level. */
public interface LoggerWriter {
    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);
}
