/*
 * Continues a silent Douyin video share once server authorization answers. On success it requires
 * a video URL, an open id and an access token. It then gets a download path from the activity and
 * starts the video share. On any failure it asks the user to authorize again through the Douyin
 * API. If no Douyin API was provided, it reports error 11000 instead.
 */
package com.bytedance.ttgame.module.share

import android.app.Activity
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.bytedance.ttgame.module.share.api.entity.TTShareModel
import com.bytedance.ttgame.module.share.api.entity.TTShareStatus
import com.bytedance.ttgame.module.share.net.DouYinAuthResponse
import com.bytedance.ttgame.module.share.net.IDYAuthCallback

class ShareContentBehindAuthCallback(private val shareModel: TTShareModel, private val action: ShareAction, private val activity: Activity, private val withAnchor: Boolean, private val douyinApi: DouYinOpenApi?): IDYAuthCallback {
    override fun onAuthSuccess(response: DouYinAuthResponse) {
        val data = response.data
        if (data != null) {
            // Runs before the token checks, so a missing video reports 10061 even when the token
            // is missing as well.
            if (shareModel.getVideoUrl().isNullOrEmpty()) {
                onFailed(10061, "video path is null")
                return
            }
            val openId: String? = data.dyOpenId
            val accessToken: String? = data.dyAccessToken
            if (openId.isNullOrEmpty() || accessToken.isNullOrEmpty()) {
                onFailed(10002, "server success but get null data")
                return
            }
            // The path may be null and is passed on unchecked.
            val path: String? = action.getDownloadPath(activity)
            shareModel.getEventCallBack()?.onStatusEvent(TTShareStatus.SHARE_SLIENT_BEFORE_DOUYIN_FORMAL_SHARE)
            action.doVideoShare(path, withAnchor, openId, accessToken, shareModel)
        } else {
            onFailed(10002, "server success but data null")
        }
    }

    /**
     * Also reached from onAuthSuccess for codes 10061 and 10002, so those also lead to
     * re-authorization; the code and message are only logged.
     */
    override fun onFailed(code: Int, msg: String) {
        action.logService.w("share_behind", "auth failed: code: $code msg: $msg")
        val req: Authorization.Request = Authorization.Request()
        req.scope = "video.create"
        req.optionalScope1 = "internal.video.list,internal.video.data"
        req.state = "ww"
        // The activity class name is given as a string, so renaming or moving that activity
        // requires updating this value.
        req.callerLocalEntry = "com.bytedance.ttgame.module.share.DYShareCallbackActivity"
        if (douyinApi != null) {
            shareModel.getEventCallBack()?.onStatusEvent(TTShareStatus.SHARE_SLIENT_BEFORE_DOUYIN_AUTH_RENEW)
            douyinApi.authorize(req)
        } else {
            shareModel.getEventCallBack()?.onShareResultEvent(action.shareResult(11000, "douyin auth failed", shareModel))
        }
    }
}
