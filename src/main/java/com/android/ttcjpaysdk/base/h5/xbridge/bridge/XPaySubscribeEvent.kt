/*
 * Lets H5 subscribe to native SDK events by name through ttcjpay.subscribeEvent. eventMap links
 * each supported name to a factory that builds a CJPayEventListener around the caller's callback.
 * callNative registers one new listener for each recognised name in event_name_list. Each listener
 * answers at most once and then unregisters itself.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import com.android.ttcjpaysdk.base.eventbus.CJPayEvent
import com.android.ttcjpaysdk.base.eventbus.CJPayEventBus
import com.android.ttcjpaysdk.base.eventbus.CJPayEventListener
import com.android.ttcjpaysdk.base.framework.event.CJPayAddBankCardSucceedEvent
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.service.bean.toStringList
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.subscribeEvent")
class XPaySubscribeEvent : IXPayBaseMethod() {
    private val name = "ttcjpay.subscribeEvent"
    /**
     * The factory ignores context and params and captures only the callback. That callback gets an
     * empty map on the first CJPayAddBankCardSucceedEvent.
     */
    private val bindCardSuccessObserver: (
        Context,
        JSONObject,
        ICJPayXBridgeCallback
    ) -> CJPayEventListener = { _, _, callback ->
        object : CJPayEventListener {
            override fun getSubscribedEvents(): Array<out Class<out CJPayEvent>?> {
                return arrayOf(
                    CJPayAddBankCardSucceedEvent::class.java
                )
            }

            override fun onEvent(event: CJPayEvent) {
                callback.success(emptyMap())
                CJPayEventBus.unregister(this)
            }
        }
    }

    private val eventMap = mapOf(
        "CJPayAddBankCardSucceedEvent" to bindCardSuccessObserver
    )

    override fun getName(): String {
        return name
    }

    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val list = arrayListOf<String>()
        params.optJSONArray("event_name_list")?.toStringList(list)
        // Unknown names are skipped without error. A name listed twice registers two listeners, so
        // the callback is called twice when the event fires.
        list.forEach {
            eventMap[it]?.let { event ->
                CJPayEventBus.register(event.invoke(context, params, callback))
            }
        }
    }
}
