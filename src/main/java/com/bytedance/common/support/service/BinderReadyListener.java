package com.bytedance.common.support.service;

import android.os.IBinder;

/**
 * Receives the service binder once it is ready for use.
 */
public interface BinderReadyListener {

    /**
     * called when binder is ready
     */
    void onBinderReady(IBinder binder);
}
