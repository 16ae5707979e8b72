/*
 * Starts the host's performance monitor with a context; the interface has that single method.
 */
package com.bytedance.ttgame.tob.common.host.delegate.api.delegate;

import android.content.Context;

/** The host's performance monitor. */
public interface PerformanceDelegate {
    void initPerformanceMonitor(Context context);
}
