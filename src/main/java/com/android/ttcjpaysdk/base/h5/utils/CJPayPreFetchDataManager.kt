/*
 * Keeps prefetched JSON for web and native pages in memory, keyed by the plain concatenation type
 * + path + host. prefetchData splits a URL into path, query parameters and host and hands them to
 * a GetSettingsRunnable on a shared cached thread pool. getDataFromMemory builds the same key and,
 * when requestTagMap has an entry, schedules a GetDataRunnable that polls until the tag is true
 * and then reads cacheDataMap. Those runnables read both maps from worker threads, and
 * removeCacheData and releaseAll always drop entries from both maps together. getPrefetchData
 * separately matches a page's path and host against the prefetch list in the settings JSON, and
 * each method first returns early or returns the PatchProxy result when PatchProxy.proxy answers
 * non-null.
 */
package com.android.ttcjpaysdk.base.h5.utils

import android.net.Uri
import android.text.TextUtils
import com.android.ttcjpaysdk.base.h5.bean.CJPayPrefetchBean
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONObject

object CJPayPreFetchDataManager {

    const val KEY_PRE_FETCH_DATA = "key_pre_fetch_data"

    /**
     * The type is the first part of every cache key, so the same path and host prefetched as
     * TYPE_WEB and as TYPE_NATIVE occupy separate entries.
     */
    const val TYPE_WEB = "cjpay_h5"
    const val TYPE_NATIVE = "cjpay_native"
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * GetDataRunnable reads this map on an executor thread once the key's tag in requestTagMap is
     * true; the setter keeps the old map whenever PatchProxy.proxy answers non-null.
     */
    var cacheDataMap = ConcurrentHashMap<String, JSONObject>()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, "17370d7d3104114c746a73993245e896") != null) {
                return
            }
            field = value
        }
    /**
     * An absent key means nothing is known for it, so getDataFromMemory answers null at once; a
     * present key makes readers wait until its value is true.
     */
    var requestTagMap = ConcurrentHashMap<String, Boolean>()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, "bef06c49d47d054b9909a2b55326982f") != null) {
                return
            }
            field = value
        }
    /**
     * A cached pool adds threads on demand, so a GetDataRunnable holding its thread while it polls
     * does not hold up other queued tasks; the pool is created on the first getExecutor call.
     */
    private val executorInstance: ExecutorService by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun prefetchData(type: String, url: String) {
        if (PatchProxy.proxy(arrayOf(type, url), null, changeQuickRedirect, true, "3fd2a252262b72a790190e54766445d5") != null) {
            return
        }
        // An empty URL schedules nothing; any exception, such as the UnsupportedOperationException
        // that queryParameterNames throws for an opaque URI like "mailto:x", is swallowed and the
        // call just returns.
        if (url.isNotEmpty()) {
            try {
                val params = HashMap<String, String?>()
                val uri = Uri.parse(url)
                val path = uri.path
                uri.queryParameterNames.forEach { name ->
                    params[name] = uri.getQueryParameter(name)
                }
                // path and host can be null, for example for a relative URL, and are passed on as
                // they are.
                getExecutor().execute(GetSettingsRunnable(type, path, params, uri.host))
            } catch (e: Exception) {
            }
        }
    }

    @JvmStatic
    fun getDataFromMemory(type: String, path: String, host: String, callback: IGetDataCallback) {
        if (PatchProxy.proxy(arrayOf(type, path, host, callback), null, changeQuickRedirect, true, "40138af0f54a810bca479298b4549c31") != null) {
            return
        }
        // No separator is inserted: type "cjpay_h5", path "/pay" and host "h" give the key
        // "cjpay_h5/payh".
        val key = type + path + host
        if (!requestTagMap.containsKey(key)) {
            // The callback runs synchronously on the caller's thread here, while in the other
            // branch it runs later on an executor thread.
            callback.onGetData(null)
            return
        }

        getExecutor().execute(GetDataRunnable(key, callback))
    }

    fun getHttpData(method: String, dataJson: JSONObject): Map<String, String> {
        val result = PatchProxy.proxy(arrayOf(method, dataJson), this, changeQuickRedirect, false, "8f8de14c792b6c432954009f1b28db89")
        if (result != null) {
            return (result.result as Map<String, String>)
        }
        val map = HashMap<String, String>()
        // Only top-level keys are copied; optString turns numbers, booleans and nested objects
        // into their text form.
        for (key in dataJson.keys()) {
            val value = dataJson.optString(key)
            map[key] = value
        }
        // Set last, so it overwrites any "method" key in dataJson: {"a":1,"method":"x"} with
        // method "post" yields a="1", method="post".
        map["method"] = method
        return map
    }

    @JvmStatic
    fun releaseAll() {
        if (PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, "7aa3d398c675c9aeaf19fe57be66296e") != null) {
            return
        }
        // A GetDataRunnable still polling a cleared key keeps sleeping, because a missing tag
        // counts the same as false.
        cacheDataMap.clear()
        requestTagMap.clear()
    }

    @JvmStatic
    fun removeCacheData(type: String, path: String, host: String) {
        if (PatchProxy.proxy(arrayOf(type, path, host), null, changeQuickRedirect, true, "8ad1b357f7506cef1cddd1c39a185d3f") != null) {
            return
        }
        // Builds the same type + path + host key as getDataFromMemory, so the entries it created
        // are the ones removed.
        removeCacheData(type + path + host)
    }

    @JvmStatic
    fun removeCacheData(key: String) {
        if (PatchProxy.proxy(arrayOf(key), null, changeQuickRedirect, true, "c9e68124c5aea7e52363b837913f4277") != null) {
            return
        }
        // With both entries gone, a later getDataFromMemory for this key answers null immediately
        // instead of waiting.
        cacheDataMap.remove(key)
        requestTagMap.remove(key)
    }

    @JvmStatic
    fun getPrefetchData(path: String?, host: String?): CJPayPrefetchBean? {
        val result = PatchProxy.proxy(arrayOf(path, host), null, changeQuickRedirect, true, "d30f6304863d9040eff8670506751303")
        if (result != null) {
            return (result.result as CJPayPrefetchBean?)
        }
        // A null or empty path returns null without reading the settings.
        if (!TextUtils.isEmpty(path)) {
            val settings = CJPaySettingsManager.getInstance().getSettingsInfo("webview_prefetch_config")
            if (!TextUtils.isEmpty(settings)) {
                // Any JSON or conversion error ends the search, and null is returned.
                try {
                    val jsonObject = JSONObject(settings)
                    val jsonArray = jsonObject.optJSONArray("prefetch_data")
                    if (jsonArray != null) {
                        val beanList = ArrayList<CJPayPrefetchBean>()
                        val size = jsonArray.length()
                        for (i in 0 until size) {
                            beanList.add(CJPayPrefetchBean.transformJson(jsonArray.optJSONObject(i)))
                        }
                        // All entries are converted before matching; the first bean in array order
                        // whose path equals the argument and whose hostList holds exactly the same
                        // host string wins, and the host comparison is case-sensitive.
                        for (bean: CJPayPrefetchBean in beanList) {
                            if (TextUtils.equals(path, bean.path)) {
                                for (hostStr: String? in bean.hostList) {
                                    if (host == hostStr) {
                                        return bean
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {}
            }
        }
        return null
    }

    private fun getExecutor(): ExecutorService {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "be34f8dc475d3f2b8e897d9c53233fa7")
        if (result != null) {
            return (result.result as ExecutorService)
        }
        // The same lazily created pool is returned on every call unless PatchProxy supplies
        // another one.
        return executorInstance
    }


}
