/*
 * Forwards Zeus plugin state events to PluginUpdateManager on its work thread, choosing the
 * progress-free handler when its update mode is 3.
 */
package com.bytedance.ttgame.tob.common.host.main.plugin

import com.volcengine.zeus.ZeusPluginStateListener

internal class PluginStateListener: ZeusPluginStateListener() {

    override fun onStateChangeOnCurThread(
        pkgName: String?,
        eventType: Int,
        vararg objects: Any?
    ) {
        // Events without a package name are dropped.
        pkgName ?: return
        PluginUpdateManager.workThread
            .submit { dispatchStateChange(pkgName, eventType, objects) }
    }

    companion object {
        /**
         * Only the first extra argument is passed on, and any others are ignored.
         */
        private fun dispatchStateChange(pkgName: String, state: Int, data: Array<out Any?>) {
            val mode = PluginUpdateManager.updateMode
            when {
                mode == 3 -> PluginUpdateManager.onPluginStateChangedWithoutProgress(pkgName, state, data.firstOrNull())
                else -> PluginUpdateManager.onPluginStateChanged(pkgName, state, data.firstOrNull())
            }
        }
    }
}
