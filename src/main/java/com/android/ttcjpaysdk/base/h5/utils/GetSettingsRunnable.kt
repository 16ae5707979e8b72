package com.android.ttcjpaysdk.base.h5.utils

import android.net.Uri
import com.android.ttcjpaysdk.base.network.CJPayNetworkCallback
import com.android.ttcjpaysdk.base.network.CJPayNetworkClient
import org.json.JSONException
import org.json.JSONObject

/**
 * Prefetches the data a page at host + path will ask for, as the settings' prefetch entry for it
 * describes, filling its fields from the page URL's query. The result (null on failure) is cached
 * under type + path + host, and the request is then marked done.
 */
class GetSettingsRunnable(
    private val type: String,
    private val path: String?,
    private val params: Map<String, String?>,
    private val host: String?
) : Runnable {

    override fun run() {
        val key = type + path + host
        CJPayPreFetchDataManager.requestTagMap[key] = false
        val bean = CJPayPreFetchDataManager.getPrefetchData(path, host)
        if (bean == null) {
            CJPayPreFetchDataManager.requestTagMap[key] = true
            return
        }
        val data = JSONObject(bean.dataJson?.toString() ?: "{}")
        for (replace in bean.needReplacedList) {
            data.put(replace.key, params[replace.path] ?: "")
        }
        for (name in bean.needJsonList) {
            data.optString(name).takeIf { it.startsWith("{") }?.let {
                try {
                    data.put(name, JSONObject(it))
                } catch (e: JSONException) {
                }
            }
        }
        val url = Uri.parse(bean.api).buildUpon()
        CJPayPreFetchDataManager.getHttpData(bean.method, data).forEach { (name, value) -> url.appendQueryParameter(name, value) }
        CJPayNetworkClient.get(url.build().toString(), null, object : CJPayNetworkCallback {
            override fun onSuccess(json: JSONObject) {
                CJPayPreFetchDataManager.cacheDataMap[key] = json
                CJPayPreFetchDataManager.requestTagMap[key] = true
            }

            override fun onFailure(json: JSONObject) {
                CJPayPreFetchDataManager.requestTagMap[key] = true
            }
        }, true)
    }
}
