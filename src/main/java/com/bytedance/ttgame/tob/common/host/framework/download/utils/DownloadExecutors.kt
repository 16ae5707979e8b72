/*
 * Holds shared executors for downloads: a pool of three worker threads, one serial worker, and an
 * executor that posts tasks onto the Android main looper.
 */
package com.bytedance.ttgame.tob.common.host.framework.download.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object DownloadExecutors {

    val fixedThreadPool: ExecutorService = Executors.newFixedThreadPool(3)

    val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    val mainThreadExecutor: Executor = object : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable?) {
            // A null command is dropped instead of posted.
            command?.let {
                handler.post(it)
            }
        }
    }
}
