/*
 * Forwards monitoring calls as custom events through the shared core data object and swallows any
 * failure. monitorEvent merges three optional JSON objects into one payload sent under the
 * caller's service name. ensureNotReachHere packs a tag, message and stack trace under a fixed
 * error event name. Both first write a debug log when a context exists and APM is enabled for it.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.apm.monitor

import android.util.Log
import com.bytedance.ttgame.tob.common.host.base.api.monitor.IMonitorService
import com.bytedance.ttgame.tob.common.host.base.impl.apm.utils.ApmInsightUtils
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import org.json.JSONException
import org.json.JSONObject

class MonitorService : IMonitorService {

    companion object MonitorCompanion {
        private const val TAG = "MonitorService"

        private const val EVENT_NAME_OSDK_MONITOR_CUSTOM_ERROR = "osdk_monitor_custom_error"

        private const val KEY_TAG = "tag"
        private const val KEY_MESSAGE = "message"
        private const val KEY_ERROR_STACK = "error_stack"
    }

    override fun monitorEvent(
        serviceName: String?,
        category: JSONObject?,
        metric: JSONObject?,
        logExtra: JSONObject?
    ) {
        // Any exception, including a JSONException from copying, is caught here, so monitoring
        // never throws to the caller.
        runCatching {
            CommonCoreData.getInstance().context?.let {
                if (ApmInsightUtils.isApmEnabled(it)) {
                    ALogger.d(
                        TAG,
                        "serviceName: $serviceName, category: $category, metric: $metric, logExtra: $logExtra"
                    )
                }
            }

            // Logging happens before this check, so a blank name is still logged but sends
            // nothing.
            if (serviceName.isNullOrBlank()) {
                return@runCatching
            }

            val jsonObject = JSONObject()
            copyJSONObject(category, jsonObject)
            // Copy order sets precedence: a key found in several inputs keeps the last value, so
            // category {"a":1} followed by metric {"a":2} gives a=2.
            copyJSONObject(metric, jsonObject)
            copyJSONObject(logExtra, jsonObject)

            CommonCoreData.getInstance().sendEvent(
                serviceName,
                jsonObject
            )
        }
    }

    override fun ensureNotReachHere(
        tag: String?,
        msg: String?,
        throwable: Throwable?
    ) {
        runCatching {
            CommonCoreData.getInstance().context?.let {
                if (ApmInsightUtils.isApmEnabled(it)) {
                    ALogger.d(
                        TAG,
                        "tag: $tag, msg: $msg, throwable: ${Log.getStackTraceString(throwable)}"
                    )
                }
            }

            val jsonObject = JSONObject().apply {
                // putOpt skips null values, so a null tag or msg leaves that key out of the
                // payload.
                putOpt(KEY_TAG, tag)
                putOpt(KEY_MESSAGE, msg)
                putOpt(KEY_ERROR_STACK, Log.getStackTraceString(throwable))
            }
            CommonCoreData.getInstance().sendEvent(
                EVENT_NAME_OSDK_MONITOR_CUSTOM_ERROR,
                jsonObject
            )
        }
    }

    @Throws(JSONException::class)
    private fun copyJSONObject(
        from: JSONObject?,
        to: JSONObject
    ) {
        if (null == from) {
            return
        }

        val keys = from.keys()
        while (keys.hasNext()) {
            val key = keys.next() ?: continue
            to.putOpt(key, from.opt(key))
        }
    }
}
