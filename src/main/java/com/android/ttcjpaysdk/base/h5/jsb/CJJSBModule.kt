package com.android.ttcjpaysdk.base.h5.jsb

import android.app.Activity
import com.android.ttcjpaysdk.base.eventbus.CJPayEventBus
import com.android.ttcjpaysdk.base.h5.event.CJPayHostAppCallBackEvent
import com.android.ttcjpaysdk.base.h5.view.CJJSBModuleView

/**
 * The native side of an H5 page's bridge calls, acting on the page through its view.
 */
class CJJSBModule(private val activity: Activity, private val view: CJJSBModuleView) {

    /**
     * Ends the page's flow: hands its result to the host as a CJPayHostAppCallBackEvent, then
     * closes the page.
     */
    fun executeCloseAndCallback(service: String, code: String, data: String, amount: String, successDesc: String, failDesc: String,
                                callbackId: String, ext: String, style: String, payToken: String) {
        view.onExecuteCloseCallback(service)
        CJPayEventBus.notifyEvent(CJPayHostAppCallBackEvent(hashMapOf(
            "service" to service, "code" to code, "data" to data, "amount" to amount, "success_desc" to successDesc,
            "fail_desc" to failDesc, "callback_id" to callbackId, "ext" to ext, "style" to style, "pay_token" to payToken
        )))
        if (!activity.isFinishing) {
            view.closeWebView(0)
        }
    }
}
