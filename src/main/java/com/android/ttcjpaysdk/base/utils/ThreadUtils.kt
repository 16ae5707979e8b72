/*
 * One lazily made instance posts runnables to the main thread's queue through a single handler.
 * post returns at once, and the work runs later.
 */
package com.android.ttcjpaysdk.base.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread.
 */
class ThreadUtils private constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    companion object {
        @JvmStatic
        val instance by lazy { ThreadUtils() }
    }
}
