package com.bytedance.ttgame.tob.common.host.main

/**
 * The plugin types whose lists (assets plugins-<type>.json) a packed host loads, besides "common".
 */
object PluginConstants {
    @JvmField
    val pluginList = listOf("union", "datalink", "cloudgame")
}
