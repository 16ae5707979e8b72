/*
 * When run, registers a ForegroundObserver over this task; fetcher and background must be set
 * before events arrive.
 */
package com.bytedance.ttgame.main.internal.init.nonblockingop;

import androidx.lifecycle.ProcessLifecycleOwner;

public class LifecycleRegisterTask implements Runnable {

    UnBlockedDeviceInfoFetcher fetcher;
    boolean[] background;

    @Override
    public void run() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ForegroundObserver(this));
    }
}
