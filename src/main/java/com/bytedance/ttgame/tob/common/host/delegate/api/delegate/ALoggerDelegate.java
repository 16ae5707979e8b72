/*
 * Sets up the host's logger with a context and hands out a LoggerWriter for its lines.
 */
package com.bytedance.ttgame.tob.common.host.delegate.api.delegate;

import android.content.Context;

/** The host's logger. */
public interface ALoggerDelegate {
    void initALogger(Context context);

    LoggerWriter getLoggerWriter();
}
