/*
 * Keeps extra parameters and adds them to each event's JSON params when onReceive is called. Fixed
 * values go in paramValues and providers in lazyParamValues, each paired with a replace flag,
 * while removeParams records keys in removedKeys. onReceive applies fixed values first, then
 * computed ones, then deletes removed keys, so a removed key stays out even if a parameter for it
 * was added. The object's init registers launch_id and event_id before any caller can add others.
 */
package jaldalix.optional.applog

import com.bytedance.applog.event.EventBasicData
import com.bytedance.applog.event.EventPolicy
import com.bytedance.applog.event.IEventHandler
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.framework.util.IdGenerator
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.applog.api.IAppLogEventHandler

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

/**
 * AppLog 公共参数处理器。
 * 支持三种添加方式：立即值、懒加载 Lambda、懒加载接口。
 * 通过 IEventHandler 在收到事件时注入这些参数。
 */
object AppLogParamsHandler : IEventHandler, IAppLogEventHandler {

    /**
     * Only the keys of removedKeys are used; this value is never read.
     */
    private const val REMOVED_MARK = "1"

    /**
     * Re-adding a key replaces its earlier pair, so the latest value and replace flag win.
     */
    private val paramValues = ConcurrentHashMap<String, Pair<Any?, Boolean>>()
    private val lazyParamValues = ConcurrentHashMap<String, Pair<Function0<Any?>, Boolean>>()
    private val removedKeys = ConcurrentHashMap<String, String>()

    init {
        val launchId = ServiceManager.getService(ICoreDataService::class.java).launchId
        addParamsInfo("launch_id", launchId, true)
        // Passed as a lambda, so a new UUID is generated on each onReceive call rather than once
        // at init.
        addParamsInfo("event_id", { IdGenerator.generateUuid() }, true)
    }

    override fun addParamsInfo(key: String, value: Any?, replace: Boolean) {
        paramValues[key] = Pair(value, replace)
    }

    override fun addParamsInfo(map: Map<String, Any?>, replace: Boolean) {
        if (map.isNotEmpty()) {
            for ((key, value) in map) {
                paramValues[key] = Pair(value, replace)
            }
        }
    }

    override fun addParamsInfo(
        key: String,
        handler: IAppLogEventHandler.ValueProvider,
        replace: Boolean
    ) {
        lazyParamValues[key] = Pair(handler::getValue, replace)
    }

    override fun addParamsInfo(key: String, handler: () -> Any?, replace: Boolean) {
        lazyParamValues[key] = Pair(handler, replace)
    }

    /**
     * Nothing here clears removedKeys, and adding the key again does not undo the removal, because
     * removals run last in onReceive.
     */
    override fun removeParams(key: String) {
        removedKeys[key] = REMOVED_MARK
    }

    override fun onReceive(
        eventType: Int,
        eventName: String,
        params: JSONObject,
        basisData: EventBasicData
    ): EventPolicy {
        try {
            if (paramValues.isNotEmpty()) {
                for ((key, value) in paramValues) {
                    // For example, with replace false and params already holding launch_id, the
                    // event's own value is kept; with replace true it is overwritten.
                    if (value.second || !params.has(key)) {
                        params.put(key, value.first)
                    }
                }
            }
        } catch (t: Throwable) {
        }
        try {
            if (lazyParamValues.isNotEmpty()) {
                for ((key, value) in lazyParamValues) {
                    if (value.second || !params.has(key)) {
                        // The provider runs only when its value is needed. If one provider throws,
                        // this loop stops, so the remaining lazy entries are skipped for that
                        // event while the removal step still runs.
                        params.put(key, value.first.invoke())
                    }
                }
            }
        } catch (t: Throwable) {
        }
        try {
            if (removedKeys.isNotEmpty()) {
                for ((key) in removedKeys) {
                    params.remove(key)
                }
            }
        } catch (t: Throwable) {
        }
        // Every event is accepted, even when a step above threw; this handler only edits params.
        return EventPolicy.ACCEPT
    }

    override fun acceptType(): Int {
        return Int.MAX_VALUE
    }
}
