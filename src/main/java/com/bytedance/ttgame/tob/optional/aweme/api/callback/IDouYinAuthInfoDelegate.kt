package com.bytedance.ttgame.tob.optional.aweme.api.callback

/** The game's source of the Douyin token: the one it holds, or a fresh one. */
interface IDouYinAuthInfoDelegate {
    fun getDouYinAuthInfo(callback: IGetDouYinAuthCallback)

    fun updateDouYinAuthInfo(callback: IGetDouYinAuthCallback)
}
