/*
 * Tells a web page whether one of three apps is installed, chosen from the open_url scheme it
 * sends. A non-empty open_url is mapped to a package name and checked with
 * CJPayUtils.isAppInstalled, answering success with installed as integer 1 or 0. An empty or
 * missing open_url answers fail with an error message and the string errorCode "-1".
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.text.TextUtils
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.utils.CJPayUtils
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.isAppInstalled")
class XPayCheckAppInstallMethod : IXPayBaseMethod() {

    override fun getName(): String {
        return "ttcjpay.isAppInstalled"
    }

    override fun callNative(
        ctx: Context,
        params: JSONObject,
        xBridgeCallback: ICJPayXBridgeCallback
    ) {
        val openUrl = params.optString("open_url")
        if (!TextUtils.isEmpty(openUrl)) {
            val packageName = if (TextUtils.equals("weixin://", openUrl)) "com.tencent.mm" else if (TextUtils.equals("cmbmobilebank://", openUrl)) "cmb.pb" else "com.eg.android.AlipayGphone"
            val bIsAppInstall =  CJPayUtils.isAppInstalled(ctx, packageName)
            val jsonResult = HashMap<String, Any>()
            try {
                jsonResult.put("installed",  if(bIsAppInstall) 1 else 0)
                xBridgeCallback.success(jsonResult)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else{
            val jsonResult = HashMap<String, Any>()
            try {
                jsonResult.put("errorMsg", "open_url is required")
                jsonResult.put("errorCode", "-1")
                xBridgeCallback.fail(jsonResult)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
