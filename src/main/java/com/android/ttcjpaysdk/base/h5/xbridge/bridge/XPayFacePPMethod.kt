/*
 * Bridges the web call "ttcjpay.facepp" to an in-app H5 face-check page and reports the outcome
 * later from bus events, not from callNative itself. callNative stores the caller's callback and
 * subscribes this object to CJPayEventBus. It then opens the given url through the H5 service.
 * onEvent completes the stored callback: a BulletSourceEvent with isFromBullet true gives success
 * with code 0, and a failed FaceCheckResultEvent gives fail with an empty map. Either event also
 * unsubscribes the listener. If the H5 service is absent or url is empty, the call fails at once
 * with errorMsg "loadUrl is null" and nothing is registered.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.text.TextUtils
import com.android.ttcjpaysdk.base.eventbus.CJPayEvent
import com.android.ttcjpaysdk.base.eventbus.CJPayEventBus
import com.android.ttcjpaysdk.base.eventbus.CJPayEventListener
import com.android.ttcjpaysdk.base.framework.event.BulletSourceEvent
import com.android.ttcjpaysdk.base.framework.event.FaceCheckResultEvent
import com.android.ttcjpaysdk.base.h5.R
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayH5Service
import com.android.ttcjpaysdk.base.service.bean.H5ParamBuilder
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.facepp")
class XPayFacePPMethod : IXPayBaseMethod(), CJPayEventListener {
    private val name = "ttcjpay.facepp"

    override fun getName(): String = name

    /**
     * Keyed only by the method name, so it holds at most one callback, and a second callNative
     * replaces the first one's entry.
     */
    private val callbackMap = HashMap<String, ICJPayXBridgeCallback>()

    override fun callNative(context: Context, bridgeParams: JSONObject, callback: ICJPayXBridgeCallback) {
        callbackMap[name] = callback
        val h5Service = CJPayServiceManager.getInstance()
            .getIService(ICJPayH5Service::class.java) as? ICJPayH5Service

        val url = bridgeParams.optString("url")
        val returnUrl = bridgeParams.optString("returnUrl")
        if (h5Service != null && !TextUtils.isEmpty(url)) {
            // Registration happens before startH5, so events raised by the opened page can reach
            // onEvent. It happens only on this branch, so the fail path below leaves nothing to
            // unregister.
            CJPayEventBus.instance.register(this)
            val extendParams = HashMap<String, String>().apply {
                // optString returns an empty string when returnUrl is absent, so return_url is
                // always put, possibly as "".
                put("return_url", returnUrl)
                put("clientSource", 1003.toString())
            }
            h5Service.startH5(
                H5ParamBuilder()
                    .setContext(context)
                    .setUrl(url)
                    .setTitle(context.getString(R.string.cj_pay_face_check))
                    .setDisableH5History(true)
                    .setEnterFrom("face_plus_from_bullet")
                    .setExtendParams(extendParams)
            )
        } else {
            val params = HashMap<String, Any>().apply {
                put("errorMsg", "loadUrl is null")
            }
            callback.fail(params)
        }
    }

    override fun onEvent(event: CJPayEvent) {
        if (event is BulletSourceEvent && event.isFromBullet == true) {
            val params = HashMap<String, Any>().apply {
                put("code", 0)
            }
            // The safe call skips success when no callback was stored, but the listener is still
            // unregistered on the next line.
            callbackMap[name]?.success(params)
            CJPayEventBus.instance.unregister(this)
        }
        // This check is separate from the first branch. A FaceCheckResultEvent that is not failed
        // is ignored and leaves the listener registered.
        if (event is FaceCheckResultEvent && event.isFailed) {
            val result = HashMap<String, Any>()
            callbackMap[name]?.fail(result)
            CJPayEventBus.instance.unregister(this)
        }
    }

    /**
     * Only these two event types are delivered to onEvent by the bus.
     */
    override fun getSubscribedEvents(): Array<Class<out CJPayEvent>> =
        arrayOf(FaceCheckResultEvent::class.java, BulletSourceEvent::class.java)
}
