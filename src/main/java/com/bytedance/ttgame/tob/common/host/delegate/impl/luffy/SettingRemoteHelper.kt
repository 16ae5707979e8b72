/*
 * Fetches remote settings on the network executor, writes each returned key into a key-value
 * repository through the delegate, and lets callers read a stored entry back as a JSON object. A
 * listener registered before the first fetch finishes waits in a map and is called once after the
 * fetch. A listener registered later is called at once. The readiness flag lives in the companion
 * and is shared by all instances, so once any instance finishes a fetch, every instance treats
 * configs as ready. Listeners fire after a fetch even when it failed or returned nothing.
 */
package com.bytedance.ttgame.tob.common.host.delegate.impl.luffy

import android.os.SystemClock
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.LuffyDelegate
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.LuffyRequest
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.LuffyResponse
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.LuffyUpdateListener
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.network.AppExecutors
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class SettingRemoteHelper constructor(private val luffyDelegate: LuffyDelegate) {
    companion object {

        private const val logTag = "SettingRemoteHelper"

        internal const val SETTINGS_REPO_NAME = "osdk_settings_repo"

        /**
         * Set after the first fetch attempt of any instance, whether or not that attempt
         * succeeded, and never reset here.
         */
        private val configsReady = AtomicBoolean(false)

        private fun noop(): Unit = Unit

        private fun runRequest(request: LuffyRequest?, b1: SettingRemoteHelper) {
            val startTime = SystemClock.uptimeMillis()
            val response: LuffyResponse? = request?.request();
            if (response != null) {
                b1.storeConfigs(response)
            }
            // Ready is set before notification is posted, so a listener registered from this point
            // on runs directly instead of waiting in the map.
            configsReady.compareAndSet(false, true)
            // Notification is posted as a separate task instead of running inline here.
            AppExecutors.getInstance().networkIO().execute {
                notifyListeners(b1)
            }
            ALogger.d(logTag, "update configs cost ${SystemClock.uptimeMillis() - startTime}ms")
        }

        private fun notifyListeners(b1: SettingRemoteHelper) {
            try {
                // ConcurrentHashMap allows removal while iterating. Each listener is removed before
                // it runs, so it fires once. An exception ends the pass and leaves the entries not
                // yet reached in the map.
                for (entry in b1.listeners.entries) {
                    if (b1.listeners.remove(entry.key, entry.value)) {
                        entry.value.onUpdate()
                        ALogger.i(logTag, "call back for ${entry.key} after requested")
                    }
                }
            } catch (e: Throwable) {
                ALogger.e(logTag, "call back left listener failed, $e")
            }
        }

    }

    /**
     * The lazy delegate creates this map on first access and synchronizes by default, so
     * concurrent first callers share one map.
     */
    private val listeners by lazy(ListenerMapFactory)

    /**
     * Returns at once, because the fetch, the storage and the listener callbacks all run on the
     * network executor. A null request skips storage but still marks configs ready.
     */
    fun requestConfigs(request: LuffyRequest?) {
        AppExecutors.getInstance().networkIO().execute {
            runRequest(request, this)
        }
    }

    /**
     * 保存返回的配置
     * @return 返回保存的配置列表
     * */
    private fun storeConfigs(
        response: LuffyResponse,
        map: ConcurrentHashMap<String, LuffyUpdateListener>? = null,
    ): List<String> {
        // Destructuring follows the response's component order: the success flag, then the
        // message, then the config map.
        val (success, message, configs) = response
        // For example, a successful response with {a=1, b=2} stores two entries and returns [a,
        // b]. A failed response or an empty map stores nothing and returns an empty list.
        if (success && !configs.isNullOrEmpty()) {
            val dataJson = JSONObject(configs)
            val iterator = dataJson.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // A failing write is logged and the loop moves on, so one bad key does not stop
                // the remaining keys from being stored.
                try {
                    // optString stores every value as text, so a nested object is stored as its
                    // JSON string.
                    luffyDelegate.putString(
                        SETTINGS_REPO_NAME,
                        key,
                        dataJson.optString(key)
                    )
                } catch (e: Throwable) {
                    ALogger.e(logTag, "storeRequestConfigs failed, $e")
                }
                map?.let {
                    try {
                        val listener = it[key]
                        if (listener != null) {
                            listener.onUpdate()
                            it.remove(key)
                            ALogger.i(logTag, "call back for $key when requested")
                        }
                    } catch (e: Throwable) {
                        ALogger.e(logTag, "callback failed")
                    }
                }
            }
            ALogger.i(logTag, "successfully store ${configs.size} configs.")
            return configs.keys.toList()
        } else {
            ALogger.w(logTag, "success=$success , configs.isNullOrEmpty=${configs.isNullOrEmpty()}, message=$message ")
        }
        return listOf<String>()
    }

    fun getJsonObject(key: String): JSONObject {
        return try {
            // A missing key yields the empty default, which becomes an empty object. Malformed
            // stored text is caught below and also yields an empty object, so callers never get
            // null.
            val str = luffyDelegate.getString(SETTINGS_REPO_NAME, key, "")
            if (str.isNullOrEmpty()) {
                JSONObject()
            } else {
                JSONObject(str)
            }
        } catch (e: Throwable) {
            ALogger.w(logTag, "get json object failed $e")
            JSONObject()
        }
    }

    /**
     * If the same key is registered twice before the fetch finishes, the second put replaces the
     * first listener, and the first one then never fires.
     */
    fun addRemoteConfigListener(key: String, listener: LuffyUpdateListener?, force: Boolean) {
        if (listener != null) {
            try {
                if (configsReady.get()) {
                    listener.onUpdate()
                    ALogger.i(logTag, "call back for $key directly")
                } else {
                    this.listeners.put(key, listener)
                    // Ready is checked again after the put because the notification pass may have
                    // run between the first check and the put. remove(key, listener) succeeds for
                    // only one of this path and notifyListeners, so the listener fires once.
                    if (configsReady.get() && this.listeners.remove(key, listener)) {
                        listener.onUpdate()
                        ALogger.i(logTag, "call back for $key directly")
                    }
                }
            } catch (e: Throwable) {
                // An exception thrown by the listener itself ends up here as well; it is logged
                // and the listener is not called again.
                ALogger.e(logTag, "addRemoteConfigListener failed, $e")
            }
        } else {
            ALogger.i(logTag, "key=$key, but listener == null ")
        }
    }

    /**
     * A function object that builds a new empty map on each call; it serves as the lazy
     * initializer for listeners.
     */
    private object ListenerMapFactory : () -> ConcurrentHashMap<String, LuffyUpdateListener> {
        private fun createListenerMap(): ConcurrentHashMap<String, LuffyUpdateListener> {
            return ConcurrentHashMap<String, LuffyUpdateListener>()
        }

        override fun invoke(): ConcurrentHashMap<String, LuffyUpdateListener> {
            return createListenerMap()
        }
    }

}
