package com.bytedance.ttgame.tob.optional.aweme.api

import android.app.Activity
import com.bytedance.ttgame.tob.common.host.base.api.service.Public
import com.bytedance.ttgame.tob.framework.service.annotation.IService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IDouYinAuthInfoDelegate

/**
 * Douyin sign-in for the game: authorize answers through the callback, the delegate supplies
 * the Douyin token the game already holds.
 */
@Public
interface IAwemeService : IService {
    fun authorize(activity: Activity, scope: String, awemeAuthCallback: AwemeAuthCallback): Int

    fun authorize(activity: Activity, scope: String, awemeAuthCallback: AwemeAuthCallback, clientKey: String): Int

    fun setDouYinAuthInfoDelegate(douYinAuthInfoDelegate: IDouYinAuthInfoDelegate)

    fun clearDouYinAuthInfo()
}
