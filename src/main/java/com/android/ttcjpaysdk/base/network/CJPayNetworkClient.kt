package com.android.ttcjpaysdk.base.network

import com.android.ttcjpaysdk.base.utils.CJPayThreadPool
import com.android.ttcjpaysdk.base.utils.HostUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The SDK's requests to its servers (to the custom host when one is set).
 */
object CJPayNetworkClient {
    private val client = OkHttpClient()

    /** GETs url with headers; sync runs it on the caller's thread, else on the SDK's pool. */
    @JvmStatic
    fun get(url: String, headers: Map<String, String>?, callback: CJPayNetworkCallback?, sync: Boolean) {
        val request = Runnable {
            val builder = Request.Builder().url(HostUtils.replaceHost(url))
            headers?.forEach { (name, value) -> builder.addHeader(name, value) }
            var ok = false
            val result = try {
                client.newCall(builder.build()).execute().use { response ->
                    val body = response.body?.string() ?: ""
                    ok = response.isSuccessful
                    if (ok) {
                        JSONObject(body)
                    } else {
                        error(response.code, body)
                    }
                }
            } catch (e: Exception) {
                callback?.onFailure(error(-1, e.toString()))
                return@Runnable
            }
            if (ok) callback?.onSuccess(result) else callback?.onFailure(result)
        }
        if (sync) request.run() else CJPayThreadPool.getInstance().execute(request)
    }

    private fun error(code: Int, msg: String) = JSONObject().put("error_code", code).put("error_msg", msg)
}
