/*
 * Fetches the game info for this app id and channel from the SDK server. It stores the data object
 * of a successful reply, then hands either that object or an error object to the caller's
 * callback. The request runs asynchronously through enqueue, so fetchGameInfo returns before any
 * callback fires.
 */
package com.bytedance.ttgame.module.gameinfo

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import com.google.gson.JsonObject
import org.json.JSONObject

class GameInfoService : IGameInfoService {
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /** The last info fetched; onRelease forgets it. */
    @Volatile
    var gameInfo: JSONObject? = null
        private set

    override fun fetchGameInfo(callback: ICallback<JSONObject>?) {
        // Both services are asserted non-null, so a call made before they are registered throws at
        // once.
        val config = ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig
        // A missing app id or channel is sent as an empty string, not dropped.
        val params = mapOf("app_id" to (config.appId ?: ""), "channel_id" to (config.channelOp ?: ""))
        ModuleManager.getService(IRetrofitService::class.java)!!.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
            .create(GameInfoApi::class.java).fetchGameInfo(params).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>?, response: SsResponse<JsonObject>?) {
                    val body = response?.body()
                    // The Gson tree is serialised to text and parsed again into an org.json
                    // JSONObject, the type that callers receive.
                    val json = if (response?.isSuccessful == true && body != null) JSONObject(body.toString()) else null
                    // A missing code counts as -1, so only an explicit code 0 means success; a
                    // reply of {"code":0} without data stores null and passes null to onSuccess.
                    if (json != null && json.optInt("code", -1) == 0) {
                        gameInfo = json.optJSONObject("data")
                        callback?.onSuccess(gameInfo)
                    } else {
                        // For example, an HTTP 500 reply with no body gives code 500 and "request
                        // failed", and a reply of {"code":1,"message":"x"} gives 1 and "x"; on any
                        // failure the earlier gameInfo stays as it was.
                        callback?.onFailed(JSONObject().put("code", json?.optInt("code") ?: response?.code() ?: -1)
                            .put("message", json?.optString("message") ?: "request failed"))
                    }
                }

                override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
                    // The code -3000 keeps a failed request apart from server codes, and a null
                    // throwable message becomes an empty string.
                    callback?.onFailed(JSONObject().put("code", -3000).put("message", t?.message ?: ""))
                }
            })
    }

    fun onRelease() {
        gameInfo = null
    }
}
