/*
 * Reports a named monitor event with optional JSON category, metric and extra log data.
 */
package com.bytedance.ttgame.module.compress.api

import org.json.JSONObject

interface IMonitor {
    fun monitorEvent(
        serviceName: String?,
        category: JSONObject?,
        metric: JSONObject?,
        logExt: JSONObject?
    )
}
