/*
 * Keeps the shared task's background flag in step with process stop and start events. On a start
 * that follows a stop while the device ID is still empty, it asks the fetcher to retry
 * registration with request type 1.
 */
package com.bytedance.ttgame.main.internal.init.nonblockingop;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class ForegroundObserver implements LifecycleObserver {


    final LifecycleRegisterTask task;

    ForegroundObserver(LifecycleRegisterTask task) {
        this.task = task;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onForeground() {
        task.fetcher.log(Log.DEBUG,"App onForeground");
        if (task.background[0] && TextUtils.isEmpty(task.fetcher.getDeviceID())) {
            // 如果是设备注册失败，app切到后台后切成前台才再次注册
            task.fetcher.sendAsyncRequest(1);
        }
        // Cleared after the check, so a later start with no stop in between does not retry.
        task.background[0] = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onBackground() {
        task.background[0] = true;
        task.fetcher.log(Log.DEBUG,"App onBackground");
    }
}
