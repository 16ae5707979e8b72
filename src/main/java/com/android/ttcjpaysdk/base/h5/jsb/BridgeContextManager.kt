/*
 * Keeps bridge contexts by string key. The "ttcjpay.facepp" key is special: adding it registers
 * this object on the event bus, and removing it unregisters it. For a BulletSourceEvent, the
 * stored facepp context's a is called with b.a over a JSON object whose code is 0. For a failed
 * FaceCheckResultEvent, it is called with b.a() instead. Either way the entry is then removed, so
 * each stored facepp context is called at most once.
 */
package com.android.ttcjpaysdk.base.h5.jsb

import com.android.ttcjpaysdk.base.eventbus.CJPayEvent
import com.android.ttcjpaysdk.base.eventbus.CJPayEventBus
import com.android.ttcjpaysdk.base.eventbus.CJPayEventListener
import com.android.ttcjpaysdk.base.framework.event.BulletSourceEvent
import com.android.ttcjpaysdk.base.framework.event.FaceCheckResultEvent
import com.android.ttcjpaysdk.base.ktextension.safePut
import com.bytedance.sdk.bridge.model.b
import com.bytedance.sdk.bridge.model.d
import org.json.JSONObject

object BridgeContextManager : CJPayEventListener {

    /**
     * Values may be null. A null facepp entry still registers the listener, and an event then
     * skips the call but still removes the entry.
     */
    private val contextMap = HashMap<String, d?>()

    override fun onEvent(event: CJPayEvent) {
        if (event is BulletSourceEvent) {
            contextMap["ttcjpay.facepp"]?.let {
                val response = JSONObject()
                response.safePut("code", 0)
                it.a(b.a(response))
            }
            BridgeContextManager.removeContext("ttcjpay.facepp")
        } else if (event is FaceCheckResultEvent && event.isFailed()) {
            contextMap["ttcjpay.facepp"]?.let {
                it.a(b.a())
            }
            BridgeContextManager.removeContext("ttcjpay.facepp")
        }
    }

    override fun getSubscribedEvents(): Array<Class<out CJPayEvent>> {
        return arrayOf(BulletSourceEvent::class.java, FaceCheckResultEvent::class.java)
    }

    /**
     * Empty keys are ignored by both add and remove.
     */
    fun addContext(key: String, value: d?) {
        if (key.isNotEmpty()) {
            if (key == "ttcjpay.facepp") {
                CJPayEventBus.instance.register(this)
            }
            contextMap[key] = value
        }
    }

    fun removeContext(key: String) {
        if (key.isNotEmpty()) {
            if (key == "ttcjpay.facepp") {
                CJPayEventBus.instance.unregister(this)
            }
            contextMap.remove(key)
        }
    }
}
