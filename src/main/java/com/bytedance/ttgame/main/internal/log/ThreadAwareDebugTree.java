package com.bytedance.ttgame.main.internal.log;

import timber.log.Timber;

/**
 * The Timber tree of debug builds: every line to logcat, its tag naming the thread it came from.
 */
public class ThreadAwareDebugTree extends Timber.DebugTree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        super.log(priority, (tag == null ? "" : tag) + "[" + Thread.currentThread().getName() + "]", message, t);
    }
}
