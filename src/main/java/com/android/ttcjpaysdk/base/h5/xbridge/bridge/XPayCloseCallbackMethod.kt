/*
 * Bridges the page's "ttcjpay.closeCallback" call into CJJSBModule.executeCloseAndCallback.
 * callNative reads ten string fields from the params JSON. Then, only when the context is an
 * Activity, it builds a CJJSBModule around that Activity and an inline CJJSBModuleView stub, and
 * passes every field to the module in a fixed order. The stub supplies empty answers, so the
 * module runs with no live web view behind it. Any exception from parsing or from the module is
 * caught inside callNative.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.ttcjpaysdk.base.CJPayHostInfo
import com.android.ttcjpaysdk.base.h5.bean.CJWebviewInfoBean
import com.android.ttcjpaysdk.base.h5.bean.H5InitTimeStatistics
import com.android.ttcjpaysdk.base.h5.jsb.CJJSBModule
import com.android.ttcjpaysdk.base.h5.view.CJJSBModuleView
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import com.meituan.robust.ChangeQuickRedirect
import org.json.JSONObject

/**
 * The annotation name and the string returned by getName are the same literal, so a rename must
 * change both.
 */
@XBridgeMethod(name = "ttcjpay.closeCallback")
class XPayCloseCallbackMethod : IXPayBaseMethod() {
    override fun getName(): String {
        return "ttcjpay.closeCallback"
    }

    /**
     * Everything here runs on the calling thread. Unlike the encrypt and decrypt methods, nothing
     * is posted to the main looper.
     */
    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        try {
            // Each field defaults to an empty string when its key is absent, so
            // executeCloseAndCallback always receives non-null strings. For example, params
            // {"code":"0"} yields code "0" and "" for the other nine fields.
            val service: String = params.optString("service", "")
            val code: String = params.optString("code", "")
            val data: String = params.optString("data", "")
            val amount: String = params.optString("amount", "")
            val successDesc: String = params.optString("success_desc", "")
            val failDesc: String = params.optString("fail_desc", "")
            val callbackId: String = params.optString("callback_id", "")
            val ext: String = params.optString("ext", "")
            val style: String = params.optString("style", "")
            val payToken: String = params.optString("pay_token", "")
            // With any Context that is not an Activity, such as the application context, the
            // method returns without building the module or calling anything.
            if (context is Activity) {
                // The module is created per call and not kept. Its view is an anonymous object
                // whose methods either do nothing or return null, "", false, 0 or a new
                // H5InitTimeStatistics. Any query the module makes about the host page therefore
                // sees no URL, app id, merchant id or host info.
                CJJSBModule(context, object : CJJSBModuleView {
                    override fun hideLoadingView() {
                    }

                    override fun openPageByscheme(webviewInfoBean: CJWebviewInfoBean) {
                    }

                    override fun showLoadingView() {
                    }

                    override fun updateWebViewVisibility() {
                    }

                    override fun getViewOpenIntent(bean: CJWebviewInfoBean, hostInfo: CJPayHostInfo): Intent? {
                        return null
                    }

                    override fun disableHistory() {
                    }

                    override fun getAppId(): String? {
                        return null
                    }

                    override fun getHostInfo(): CJPayHostInfo? {
                        return null
                    }

                    override fun getMerchantId(): String? {
                        return null
                    }

                    override fun getUrl(): String {
                        return ""
                    }

                    override fun closeWebviews(idList: List<String>) {
                    }

                    override fun isSupportScheme(url: String): Boolean {
                        return false
                    }

                    override fun executeBackBlock(title: String, context: String, policy: Int, confirm: String, cancel: String, enableAnimation: String) {
                    }

                    override fun upateSwitchDragback(disable: Int) {
                    }

                    override fun updateWebviewInfo(id: String) {
                    }

                    override fun updateWebviewTitle(title: String, subTitle: String): MutableMap<String, String>? {
                        return null
                    }

                    override fun getH5InitStatistics(): H5InitTimeStatistics {
                        return H5InitTimeStatistics()
                    }

                    override fun loginFailure(bridgeContext: com.bytedance.sdk.bridge.model.d) {
                    }

                    override fun closeWebView(disableAnimation: Int) {
                    }

                    override fun getH5InitTime(): Long {
                        return 0
                    }

                    override fun getH5InitTimestamp(): Long {
                        return 0
                    }

                    // This is left empty, so any notification the module sends here about the
                    // closed service has no effect in this bridge.
                    override fun onExecuteCloseCallback(service: String) {
                    }

                    override fun sendPageStatus(code: Int, url: String, errMsg: String) {
                    }

                    override fun setBlockNativeBack() {
                    }
                }).executeCloseAndCallback(service, code, data, amount, successDesc, failDesc, callbackId, ext, style, payToken)
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
