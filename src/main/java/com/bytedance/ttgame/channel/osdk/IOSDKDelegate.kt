/*
 * Contract for an OSDK login channel, where login and logout default to no-ops, getAppId defaults
 * to null, and implementers must supply the three status checks.
 */
package com.bytedance.ttgame.channel.osdk

import android.app.Activity
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.account.SdkUserInfo
import com.bytedance.ttgame.framework.module.callback.ICallback

interface IOSDKDelegate {
    fun login(activity: Activity?, sdkUserInfo: SdkUserInfo?, callback: ICallback<GSDKError>) {}

    fun logout() {}

    fun isOSDKLoginChannel(): Boolean

    fun isDouyinActive(): Boolean

    fun isDouyinActiveAndCloudGame(): Boolean

    /**
     * The game code request sends a null app id as an empty osdk_app_id.
     */
    fun getAppId(): String? = null
}
