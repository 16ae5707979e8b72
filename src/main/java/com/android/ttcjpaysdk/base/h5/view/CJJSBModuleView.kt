/*
 * The page that a CJJSBModule drives. In executeCloseAndCallback the module calls
 * onExecuteCloseCallback, then sends the result event, then calls closeWebView(0) only if the
 * activity is not already finishing.
 */
package com.android.ttcjpaysdk.base.h5.view

import android.content.Intent
import com.android.ttcjpaysdk.base.CJPayHostInfo
import com.android.ttcjpaysdk.base.h5.bean.CJWebviewInfoBean
import com.android.ttcjpaysdk.base.h5.bean.H5InitTimeStatistics
import com.bytedance.sdk.bridge.model.d

/**
 * The page a CJJSBModule acts on.
 */
interface CJJSBModuleView {
    fun hideLoadingView()
    fun showLoadingView()
    fun openPageByscheme(webviewInfoBean: CJWebviewInfoBean)
    fun updateWebViewVisibility()
    fun getViewOpenIntent(bean: CJWebviewInfoBean, hostInfo: CJPayHostInfo): Intent?
    fun disableHistory()
    fun getAppId(): String?
    fun getHostInfo(): CJPayHostInfo?
    fun getMerchantId(): String?
    fun getUrl(): String
    fun closeWebviews(idList: List<String>)
    fun isSupportScheme(url: String): Boolean
    fun executeBackBlock(title: String, context: String, policy: Int, confirm: String, cancel: String, enableAnimation: String)
    fun upateSwitchDragback(disable: Int)
    fun updateWebviewInfo(id: String)
    fun updateWebviewTitle(title: String, subTitle: String): MutableMap<String, String>?
    fun getH5InitStatistics(): H5InitTimeStatistics
    fun loginFailure(bridgeContext: d)
    /**
     * CJJSBModule passes 0 when it closes the page after a callback.
     */
    fun closeWebView(disableAnimation: Int)
    fun getH5InitTime(): Long
    fun getH5InitTimestamp(): Long
    /**
     * Called before the host result event goes out, so the page learns of the close before any
     * listener does.
     */
    fun onExecuteCloseCallback(service: String)
    fun sendPageStatus(code: Int, url: String, errMsg: String)
    fun setBlockNativeBack()
}
