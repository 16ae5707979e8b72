/*
 * Bridges the H5 call ttcjpay.smsVerify to the native union pay SMS bind-card flow. callNative
 * adds host info built from merchant_id and app_id to card_info, registers a one-shot listener on
 * CJPayEventBus, and then starts the flow through IUnionPayBindCardService. The listener is
 * registered before the flow starts, so a bind-card event raised during the flow is caught. In
 * this code, only that listener answers the H5 callback.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import com.android.ttcjpaysdk.base.CJPayHostInfo
import com.android.ttcjpaysdk.base.eventbus.CJPayEvent
import com.android.ttcjpaysdk.base.eventbus.CJPayEventBus
import com.android.ttcjpaysdk.base.eventbus.CJPayEventListener
import com.android.ttcjpaysdk.base.framework.event.CJPayBindCardEvent
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.IUnionPayBindCardService
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.smsVerify")
class XPaySmsVerify : IXPayBaseMethod() {
    private val name = "ttcjpay.smsVerify"

    override fun getName(): String {
        return name
    }

    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val cardInfo = params.optJSONObject("card_info")
        // When card_info is absent, cardInfo is null, no host info is added, and null is passed to
        // the service.
        cardInfo?.put(
            "hostInfo",
            CJPayHostInfo.helper.toJson(
                CJPayHostInfo().apply {
                    merchantId = params.optString("merchant_id")
                    appId = params.optString("app_id")
                }
            )
        )
        val service = CJPayServiceManager.getInstance().getIService(IUnionPayBindCardService::class.java)
        CJPayEventBus.register(object : CJPayEventListener {
            override fun getSubscribedEvents(): Array<out Class<out CJPayEvent>?> {
                return arrayOf(
                    CJPayBindCardEvent::class.java
                )
            }

            override fun onEvent(event: CJPayEvent) {
                // Any CJPayBindCardEvent counts as success with code 0, and the event's contents
                // are not read. Unregistering afterwards keeps later events from calling the
                // callback again.
                callback.success(mapOf("code" to 0, "msg" to "success"))
                CJPayEventBus.unregister(this)
            }
        })
        service.startUnionPaySmsBindCard(context as? Activity, cardInfo)
    }
}
