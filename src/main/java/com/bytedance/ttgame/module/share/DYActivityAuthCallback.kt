/*
 * Continues a Douyin video share after a server auth request. The share uses the path and anchor
 * flag fixed when the callback was created. On success with both an open id and an access token,
 * it raises a status event and starts the video share. Missing data is routed to onFailed with
 * code 10002.
 */
package com.bytedance.ttgame.module.share

import com.bytedance.ttgame.module.share.api.entity.TTShareModel
import com.bytedance.ttgame.module.share.api.entity.TTShareStatus
import com.bytedance.ttgame.module.share.net.DouYinAuthResponse
import com.bytedance.ttgame.module.share.net.IDYAuthCallback

class DYActivityAuthCallback(private val action: ShareAction, private val model: TTShareModel, val path:String, val anchor: Boolean): IDYAuthCallback {
    override fun onAuthSuccess(response: DouYinAuthResponse) {
        action.logService.d("share_behind", response.data.toString())
        val data = response.data
        if (data != null) {
            val openId: String? = data.dyOpenId
            val accessToken: String? = data.dyAccessToken
            // Empty strings count as missing, so openId "" with a valid token still fails with
            // 10002.
            if (openId.isNullOrEmpty() || accessToken.isNullOrEmpty()) {
                this.onFailed(10002, "server success but get null data");
                return
            }
            model.getEventCallBack()?.onStatusEvent(TTShareStatus.SHARE_SLIENT_BEFORE_DOUYIN_FORMAL_SHARE)
            action.doVideoShare(path, anchor, openId, accessToken, model)
        } else {
            this.onFailed(10002, "server success but data null");
        }
    }

    /**
     * Failure ends the flow: the code and message go into a share result for the model's event
     * callback, with no retry.
     */
    override fun onFailed(code: Int, msg: String) {
        action.logService.d("share_behind", "douyin auth request error code: $code msg: $msg")
        model.getEventCallBack()?.onShareResultEvent(action.shareResult(code, msg, model))
    }
}
