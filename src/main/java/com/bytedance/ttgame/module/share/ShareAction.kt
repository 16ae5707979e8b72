/*
 * Runs a silent video share to Douyin in steps that hand off through callbacks. shareContentBehind
 * stores a pending DYActivityAuthCallback and the account's sdk open id in the singleton. It then
 * reports the pre-auth status and asks the GSDK server for authorization with an empty code. An
 * answer from the Douyin app comes in through onDouyinAuthorized, which takes the pending callback
 * once and sends its auth code. doVideoShare downloads a remote video or uses a local path, and
 * publish uploads it; each of their paths ends in one onShareResultEvent.
 */
package com.bytedance.ttgame.module.share

import android.app.Activity
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.mime.TypedFile
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.share.api.IShareService
import com.bytedance.ttgame.module.share.api.ShareInnerTools
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus
import com.bytedance.ttgame.module.share.api.entity.TTShareModel
import com.bytedance.ttgame.module.share.api.entity.TTShareResult
import com.bytedance.ttgame.module.share.api.entity.TTShareStatus
import com.bytedance.ttgame.module.share.api.utils.FileUtils
import com.bytedance.ttgame.module.share.api.utils.MediaCallback
import com.bytedance.ttgame.module.share.net.DouYinAuthResponse
import com.bytedance.ttgame.module.share.net.DouYinShareApi
import com.bytedance.ttgame.module.share.net.IDYAuthCallback
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import java.io.File

/**
 * The background (silent) Douyin share of the toutiao channel. The player's Douyin authorization
 * comes from the GSDK server, or, when it has none, from the Douyin app (its answer arrives at
 * [onDouyinAuthorized]); then the video, downloaded first when remote, is published on Douyin in
 * the player's name under the share id given as the model's extra params.
 */
class ShareAction private constructor() {

    companion object {
        /**
         * The single instance; the constructor is private, so getInstance is the only way in.
         */
        private val instance = ShareAction()

        fun getInstance(): ShareAction = instance
    }

    /**
     * The !! throws when the instance is created if IGLogService is missing.
     */
    val logService: IGLogService = ModuleManager.getService(IGLogService::class.java)!!

    /** The share waiting for the Douyin app's authorization. */
    private var pending: DYActivityAuthCallback? = null
    /**
     * Set by each shareContentBehind and reused by every later requestAuth call, including the one
     * from onDouyinAuthorized.
     */
    private var sdkOpenId = ""

    /**
     * Builds a new Retrofit for the GSDK server on every call; null when the retrofit service is
     * absent.
     */
    private fun api(): DouYinShareApi? = ModuleManager.getService(IRetrofitService::class.java)
        ?.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)?.create(DouYinShareApi::class.java)

    fun shareContentBehind(activity: Activity, model: TTShareModel, withAnchor: Boolean) {
        // Null until the Douyin open SDK has the app's client key: then nothing can renew the
        // authorization.
        val douyinApi = DouYinOpenApiFactory.create(activity)
        // A later shareContentBehind replaces this, so only the latest share can receive the
        // Douyin app's answer.
        pending = DYActivityAuthCallback(this, model, getDownloadPath(activity) ?: "", withAnchor)
        sdkOpenId = ModuleManager.getService(IAccountService::class.java)?.getSdkOpenId(activity) ?: ""
        model.getEventCallBack()?.onStatusEvent(TTShareStatus.SHARE_SLIENT_BEFORE_DOUYIN_AUTH)
        // This first request carries an empty auth code; a code from the Douyin app arrives only
        // through onDouyinAuthorized.
        requestAuth("", ShareContentBehindAuthCallback(model, this, activity, withAnchor, douyinApi))
    }

    /**
     * The Douyin app's answer to the authorization asked for: its code is turned into the
     * player's authorization by the server, and the waiting share goes on.
     */
    fun onDouyinAuthorized(response: Authorization.Response) {
        val callback = pending ?: return
        // Cleared before use, so a second answer finds no pending share and is ignored.
        pending = null
        // Needs errorCode 0 and a non-empty code; otherwise it fails with 11000 and Douyin's
        // message.
        if (response.errorCode == 0 && !response.authCode.isNullOrEmpty()) {
            requestAuth(response.authCode, callback)
        } else {
            callback.onFailed(11000, response.errorMsg ?: "douyin auth failed")
        }
    }

    private fun requestAuth(authCode: String, callback: IDYAuthCallback) {
        val api = api()
        if (api == null) {
            callback.onFailed(11000, "share request api empty")
            return
        }
        val shareService = ModuleManager.getService(IShareService::class.java)
        // A missing app id, key or open id is sent as an empty string.
        val body = DouYinShareApi.AuthRequestBody(ShareService.shareConfig?.appId ?: "", shareService?.douyinKey ?: "", sdkOpenId, authCode)
        api.requestAuth(body).enqueue(object : Callback<DouYinAuthResponse> {
            override fun onResponse(call: Call<DouYinAuthResponse>?, response: SsResponse<DouYinAuthResponse>?) {
                val auth = response?.body()
                // A null body counts as a server error; a non-zero code is passed through with the
                // server's message.
                when {
                    auth == null -> callback.onFailed(11000, "server error")
                    auth.code != 0 -> callback.onFailed(auth.code, auth.message ?: "")
                    else -> callback.onAuthSuccess(auth)
                }
            }

            override fun onFailure(call: Call<DouYinAuthResponse>?, t: Throwable?) {
                // Transport failures also use 11000, with the throwable's message appended.
                callback.onFailed(11000, "net error, " + t?.message)
            }
        })
    }

    fun getDownloadPath(activity: Activity): String? = FileUtils.getCacheFilePathDir(activity)

    /**
     * convertCode maps the numeric code and message into the result's status for the model's share
     * type.
     */
    fun shareResult(code: Int, msg: String, model: TTShareModel): TTShareResult =
        TTShareResult(ShareInnerTools.convertCode(code, msg, null), model.getShareType())

    fun doVideoShare(path: String?, anchor: Boolean, openId: String, accessToken: String, model: TTShareModel) {
        val video = model.getVideoUrl() ?: ""
        // Anything not starting with "http", including an empty URL, is treated as a local file;
        // publish then reports 10063 if it is not a file.
        if (!video.startsWith("http")) {
            publish(File(video), anchor, openId, accessToken, model)
            return
        }
        model.getEventCallBack()?.onDownloadEvent(TTShareDownloadStatus.DOWNLOAD_START, video, model)
        // The !! throws if IShareService is missing; the download uses the application context.
        ModuleManager.getService(IShareService::class.java)!!.saveVideo(ModuleManager.appContext, video, object : MediaCallback<String> {
            override fun onSuccess(data: String) {
                model.getEventCallBack()?.onDownloadEvent(TTShareDownloadStatus.DOWNLOAD_SUCCESS, data, model)
                // Publishes the downloaded file at the path the download returned.
                publish(File(data), anchor, openId, accessToken, model)
            }

            override fun onFail() {
                model.getEventCallBack()?.onDownloadEvent(TTShareDownloadStatus.DOWNLOAD_FAILED, video, model)
                // A failed download ends the share with 10066 and no upload.
                model.getEventCallBack()?.onShareResultEvent(shareResult(10066, "video fetch failed", model))
            }
        })
    }

    /** The title carries the hashtags, e.g. "my game #tag1 #tag2". */
    private fun publish(file: File, anchor: Boolean, openId: String, accessToken: String, model: TTShareModel) {
        val api = api()
        // A missing file and a missing API both end with 10063.
        if (!file.isFile || api == null) {
            model.getEventCallBack()?.onShareResultEvent(shareResult(10063, "video file not found", model))
            return
        }
        // An empty or null title is left out, so tags ["a","b"] with no title give "#a #b".
        val title = (listOfNotNull(model.getTitle()?.takeIf { it.isNotEmpty() }) + model.getHashTag().orEmpty().map { "#$it" }).joinToString(" ")
        // The model's extra params, or empty, go as the share id, and the file is sent as
        // video/mp4.
        api.publishVideo(openId, accessToken, model.getExtraParams() ?: "", title, anchor, TypedFile("video/mp4", file))
            .enqueue(object : Callback<DouYinShareApi.PublishResponse> {
                override fun onResponse(call: Call<DouYinShareApi.PublishResponse>?, response: SsResponse<DouYinShareApi.PublishResponse>?) {
                    val answer = response?.body()
                    // A null body gives 11001, a non-zero code gives 11002 with the server's
                    // message, and code 0 gives 10000.
                    val result = when {
                        answer == null -> shareResult(11001, "create video failed", model)
                        answer.code != 0 -> shareResult(11002, answer.message ?: "upload video failed", model)
                        else -> shareResult(10000, "success", model)
                    }
                    model.getEventCallBack()?.onShareResultEvent(result)
                }

                override fun onFailure(call: Call<DouYinShareApi.PublishResponse>?, t: Throwable?) {
                    // Network failures also end with 11002.
                    model.getEventCallBack()?.onShareResultEvent(shareResult(11002, "net error, " + t?.message, model))
                }
            })
    }
}
