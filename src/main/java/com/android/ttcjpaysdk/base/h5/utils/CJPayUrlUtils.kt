/*
 * Two URL helpers: one appends URL-encoded query parameters to a scheme string, the other tests
 * whether a URL's host equals one fixed host. Both run the PatchProxy check first and return its
 * result when it answers non-null.
 */
package com.android.ttcjpaysdk.base.h5.utils

import android.net.Uri
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.net.URLEncoder

object CJPayUrlUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 拼接scheme的动态参数
    @JvmStatic
    fun appendUrlParamsToScheme(schemeUrl: String?, params: Map<String, String>): String {
        val isSupport =
            PatchProxy.proxy(arrayOf<Any?>(schemeUrl, params), null, changeQuickRedirect, true, "b798f66c0c0f7cbd87248ecfbd362975")
        if (isSupport != null) {
            return isSupport.result as String
        }
        // Null or empty input gives "", not null.
        if (TextUtils.isEmpty(schemeUrl)) {
            return ""
        }
        val builder = StringBuilder(schemeUrl!!)
        // The joiner is chosen so that the new parameters extend an existing query.
        if (schemeUrl.contains("?")) {
            builder.append("&")
        } else {
            builder.append("?")
        }
        return try {
            params.forEach {
                val key = it.key
                val value = it.value
                // Only values are encoded, as UTF-8 with spaces turned into '+'; keys are appended
                // raw.
                builder.append(key)
                    .append("=")
                    .append(URLEncoder.encode(value, "UTF-8"))
                    .append("&")
            }
            builder.substring(0, builder.length - 1)
        } catch (e: Exception) {
            // If encoding fails, the original string is returned without any of the parameters.
            schemeUrl
        }

    }

    @JvmStatic
    fun checkWxH5PayHost(url: String?): Boolean {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(url),
                null,
                changeQuickRedirect,
                true,
                "3ed3b95bc7f5ae5d8b9a83b2a1732966"
            )
        if (isSupport != null) {
            return isSupport.result as Boolean
        }
        if (url.isNullOrEmpty()) {
            return false
        }
        val host = Uri.parse(url)
        // The comparison is exact, so uppercase variants, subdomains and URLs without a host all
        // give false.
        if (host?.host == "wx.tenpay.com")
            return true
        return false
    }
}
