/*
 * Routes Zeus framework log calls to PluginUpdateManager's matching log levels, prefixing each tag
 * with "[z_log]".
 */
package com.bytedance.ttgame.tob.common.host.main.plugin

import com.volcengine.zeus.log.IZeusLogger

internal class ZeusLoggerAdapter: IZeusLogger {

    /**
     * A null tag appears as "null" after the prefix, and a null message becomes the string "null"
     * through toString().
     */
    override fun v(tag: String?, message: String?) {
        PluginUpdateManager.logVerbose("[z_log]$tag", message.toString())
    }

    override fun i(tag: String?, message: String?) {
        PluginUpdateManager.logInfo("[z_log]$tag", message.toString())
    }

    override fun w(tag: String?, message: String?) {
        PluginUpdateManager.logWarn("[z_log]$tag", message.toString())
    }

    override fun w(tag: String?, message: String?, e: Throwable?) {
        PluginUpdateManager.logWarn("[z_log]$tag", message.toString(), e)
    }

    override fun e(tag: String?, message: String?, e: Throwable?) {
        PluginUpdateManager.logError("[z_log]$tag", message.toString(), e)
    }
}
