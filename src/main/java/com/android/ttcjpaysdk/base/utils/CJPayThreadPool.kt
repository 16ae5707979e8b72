/*
 * Process-wide holder of one cached thread pool, which starts threads as needed and reuses idle
 * ones.
 */
package com.android.ttcjpaysdk.base.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The SDK's background threads.
 */
class CJPayThreadPool private constructor() {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    companion object {
        /**
         * Made when the class loads; getInstance returns it.
         */
        private val INSTANCE = CJPayThreadPool()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
