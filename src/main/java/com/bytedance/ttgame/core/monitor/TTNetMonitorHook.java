/*
 * Forwards the network library's success and error reports to SDKMonitor, fetching its instance on
 * each call.
 */
package com.bytedance.ttgame.core.monitor;

import android.content.Context;

import com.bytedance.framwork.core.apm.SDKMonitor;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;

/**
 * Hands each request's outcome (time taken, status) to the monitor once it has started; requests
 * before that are not recorded.
 */
public class TTNetMonitorHook implements NetworkParams.MonitorProcessHook {

    public TTNetMonitorHook(Context context) {
    }

    @Override
    public void monitorApiOk(long duration, long sendTime, String url, int status) {
        SDKMonitor monitor = SDKMonitor.getInstance();
        if (monitor != null) {
            monitor.monitorSLA(duration, sendTime, url, null, null, status, null);
        }
    }

    @Override
    public void monitorApiError(long duration, long sendTime, String url, int status, Throwable error) {
        SDKMonitor monitor = SDKMonitor.getInstance();
        if (monitor != null) {
            // Only the error's simple class name is sent, for example SocketTimeoutException, or
            // null when there is no error.
            monitor.monitorApiError(duration, sendTime, url, null, error == null ? null : error.getClass().getSimpleName(), status, null);
        }
    }
}
