package com.bytedance.ttgame.module.compress.api

import android.content.SharedPreferences

/**
 * What the SO decompression works with: where it keeps its state, and where it reports.
 */
class CompressConfig private constructor(val preferences: SharedPreferences?, val monitor: IMonitor?) {

    class Builder {
        private var preferences: SharedPreferences? = null
        private var monitor: IMonitor? = null

        fun preferences(preferences: SharedPreferences?) = apply { this.preferences = preferences }

        fun monitor(monitor: IMonitor?) = apply { this.monitor = monitor }

        fun build() = CompressConfig(preferences, monitor)
    }
}
