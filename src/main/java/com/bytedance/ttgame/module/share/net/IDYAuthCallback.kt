package com.bytedance.ttgame.module.share.net

/**
 * The answer to a request for the player's Douyin authorization.
 */
interface IDYAuthCallback {
    fun onAuthSuccess(response: DouYinAuthResponse)

    fun onFailed(code: Int, msg: String)
}
