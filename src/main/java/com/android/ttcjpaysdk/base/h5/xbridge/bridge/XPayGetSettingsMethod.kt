/*
 * Answers "ttcjpay.getSettings" with all cached SDK settings, plus a plugins object that reports
 * which optional modules are present. On success the callback gets data set to the settings map
 * and plugins {ocr, face_verify}, each 1 or 0. A null settings map, or any exception, leads to
 * fail with whatever had been collected. The constructor argument can override the bridge name,
 * which defaults to "ttcjpay.getSettings".
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.ktextension.safePut
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayOCRService
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.getSettings")
class XPayGetSettingsMethod(private val name: String = "ttcjpay.getSettings") : IXPayBaseMethod() {
    override fun getName(): String = name

    override fun callNative(
        context: Context,
        params: JSONObject,
        callback: ICJPayXBridgeCallback
    ) {
        val data = HashMap<String, Any>()
        try {
            val settingsMap = CJPaySettingsManager.getInstance().allSettings
            if (settingsMap != null) {
                data["data"] = settingsMap

                val plugins = JSONObject()
                // ocr is 1 only when an ICJPayOCRService is registered with CJPayServiceManager.
                plugins.safePut("ocr", if (hasOCR()) 1 else 0)
                plugins.safePut("face_verify", if (hasFaceVerify()) 1 else 0)

                data.put("plugins", plugins)

                callback.success(data)
            } else {
                // On this path data is still empty, so the page receives an empty map.
                callback.fail(data)
            }
        } catch (e: java.lang.Exception) {
            // If the exception came after data or plugins were put, those entries are still sent
            // along with fail.
            callback.fail(data)
        }
    }

    private fun hasOCR(): Boolean = CJPayServiceManager.getInstance().getIService(ICJPayOCRService::class.java) != null

    // Face verification is available only when the cert SDK class can be loaded
    private fun hasFaceVerify(): Boolean =
        try {
            // Only the class lookup is tested; no instance is created, so the result depends only
            // on whether the class is on the classpath.
            Class.forName("com.ss.android.bytedcert.manager.BytedCertManager")
            true
        } catch (e: java.lang.Exception) {
            false
        }
}
