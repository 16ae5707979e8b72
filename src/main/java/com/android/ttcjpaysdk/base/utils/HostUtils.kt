package com.android.ttcjpaysdk.base.utils

import android.text.TextUtils
import com.android.ttcjpaysdk.base.CJPayHostInfo
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager
import org.json.JSONObject

/**
 * The SDK's server host and the common parameters of its requests and logs.
 */
object HostUtils {
    private const val DEFAULT_HOST_DOMAIN = "cashier.wallethost.example"

    /** Whether the host app pointed the SDK at its own server (CJPayHostInfo.customHostUrl). */
    @JvmStatic
    fun useCustomHost(): Boolean = !TextUtils.isEmpty(CJPayHostInfo.customHostUrl)

    /** The URL (scheme and host) of the SDK's pages: the custom host, else the settings' domain. */
    @JvmStatic
    fun getHostDomain(): String {
        if (useCustomHost()) {
            return CJPayHostInfo.customHostUrl!!.trimEnd('/')
        }
        val domain = CJPaySettingsManager.getInstance().hostDomain
        return "https://" + if (TextUtils.isEmpty(domain)) DEFAULT_HOST_DOMAIN else domain
    }

    /** url with its scheme and host replaced by the custom host, when one is set. */
    @JvmStatic
    fun replaceHost(url: String): String {
        if (!useCustomHost()) {
            return url
        }
        val start = url.indexOf("://")
        val pathStart = if (start < 0) -1 else url.indexOf('/', start + 3)
        return getHostDomain() + if (pathStart < 0) "" else url.substring(pathStart)
    }

    @JvmStatic
    fun getCommonParams(merchantId: String?, appId: String?): JSONObject {
        val params = JSONObject()
        params.put("merchant_id", merchantId ?: "")
        params.put("app_id", appId ?: "")
        params.put("did", CJPayHostInfo.did ?: "")
        params.put("aid", CJPayHostInfo.aid ?: "")
        params.put("sdk_version", CJPayUtils.getSdkVersionCode())
        params.put("os_name", "android")
        return params
    }

    @JvmStatic
    fun getCommonLogParams(merchantId: String?, appId: String?): JSONObject = getCommonParams(merchantId, appId)
}
