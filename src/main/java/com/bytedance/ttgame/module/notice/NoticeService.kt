/*
 * Fetches notices by copying the caller's map into string query parameters and adding app_id. It
 * then enqueues the NoticeApi GET and answers the callback once.
 */
package com.bytedance.ttgame.module.notice

import android.content.Context
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.notice.api.INoticeService
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONObject

class NoticeService : INoticeService {
    /**
     * Exposed as a plain Java field, read directly as moduleApiMonitor.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    override fun fetchNotices(context: Context?, map: Map<*, *>?, callback: INoticeService.FetchNoticesCallback?) {
        val params = HashMap<String, String>()
        // An absent value is left out of the request.
        map?.forEach { (k, v) -> if (v != null) params[k.toString()] = v.toString() }
        // Set after the caller's entries, so it replaces any app_id passed in; a null config appId
        // sends an empty string.
        params["app_id"] = ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.appId ?: ""
        gsdk.impl.main.DEFAULT.NoticeService.requestAnnouncement(params["region"], params["language"])
        ModuleManager.getService(IRetrofitService::class.java)!!.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
            .create(NoticeApi::class.java).fetchNotices(params).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>?, response: SsResponse<JsonObject>?) {
                    val body = response?.body()
                    // The body is parsed only on an HTTP success that has a body. Otherwise the
                    // failure takes the HTTP code, for example 500 with "request failed", or -1
                    // when there is no response.
                    val json = if (response?.isSuccessful == true && body != null) JSONObject(body.toString()) else null
                    // A body without a code reads -1 here and fails; the error then takes optInt's
                    // 0 and optString's "" as its code and message.
                    if (json != null && json.optInt("code", -1) == 0) {
                        // Missing data or a missing notices array yields an empty array, not a
                        // failure.
                        callback?.onSuccess(json.optJSONObject("data")?.optJSONArray("notices") ?: JSONArray())
                    } else {
                        callback?.onFailed(GSDKError(json?.optInt("code") ?: response?.code() ?: -1,
                            json?.optString("message") ?: "request failed"))
                    }
                }

                // -3000 marks a transport failure; a null throwable message becomes an empty
                // string.
                override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
                    callback?.onFailed(GSDKError(-3000, t?.message ?: ""))
                }
            })
    }
}
