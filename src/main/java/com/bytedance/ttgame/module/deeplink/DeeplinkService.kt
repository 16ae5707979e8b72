/*
 * Turns the intent that opened the game, and an install referrer passed in from outside, into JSON
 * for a single registered IDeeplinkCallback. parseNewIntent and onReferrer send nothing while no
 * callback is set. Setting a callback replaces the previous one, and passing null clears it.
 */
package com.bytedance.ttgame.module.deeplink

import android.app.Application
import android.content.Intent
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.deeplink.api.IDeeplinkCallback
import com.bytedance.ttgame.module.deeplink.api.IDeeplinkService
import org.json.JSONObject

class DeeplinkService : IDeeplinkService {
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    private var callback: IDeeplinkCallback? = null
    var application: Application? = null
        private set

    fun onInit(application: Application, sdkConfig: SdkConfig?) {
        this.application = application
    }

    override fun setDeeplinkCallback(callback: IDeeplinkCallback?) {
        this.callback = callback
    }

    /**
     * An intent without a data uri carries no link and is ignored.
     */
    override fun parseNewIntent(intent: Intent?) {
        val uri = intent?.data ?: return
        val params = JSONObject()
        // A name that repeats in the query keeps only its first value, because getQueryParameter
        // returns the first match; for "?a=1&a=2", params holds a=1.
        for (name in uri.queryParameterNames) {
            params.put(name, uri.getQueryParameter(name))
        }
        // A null scheme, host or path leaves that key out, since JSONObject.put with a null value
        // removes the key.
        callback?.onDeeplinkOpen(JSONObject().put("url", uri.toString()).put("scheme", uri.scheme)
            .put("host", uri.host).put("path", uri.path).put("params", params))
    }

    /** A referrer the app market handed over at install time. */
    fun onReferrer(source: String, referrer: String) {
        // HuaweiReferrerTask calls this with the source "huawei".
        callback?.onDeeplinkCustom(JSONObject().put("source", source).put("referrer", referrer))
    }
}
