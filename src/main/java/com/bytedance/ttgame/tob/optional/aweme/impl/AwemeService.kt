/*
 * Exposes Aweme authorization as an optional service by handing all work to the
 * AwemeServiceManager singleton. The onPrepare hook loads the client key into that manager, and
 * onInit initializes the open SDK. The three-argument authorize reads the stored key and forwards
 * to the four-argument overload. That overload checks a core-data switch before delegating.
 */
package com.bytedance.ttgame.tob.optional.aweme.impl

import android.app.Activity
import android.content.Context

import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.base.api.service.AbsOptionalService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IDouYinAuthInfoDelegate
import com.bytedance.ttgame.tob.optional.aweme.api.responce.AuthResponse

import jaldalix.optional.aweme.AwemeAppLogUtils
import jaldalix.optional.aweme.AwemeServiceManager

class AwemeService : AbsOptionalService(), IAwemeService {

    companion object {
        private const val TAG = "AwemeService"
    }

    override fun onPrepare(context: Context) {
        super.onPrepare(context)

        // Stores the client key in the shared manager, where the three-argument authorize later
        // reads it.
        AwemeServiceManager.getInstance().loadClientKey()
    }

    override fun onInit(context: Context) {
        super.onInit(context)

        AwemeServiceManager.getInstance().initOpenSdk()
    }

    override fun authorize(activity: Activity, scope: String, awemeAuthCallback: AwemeAuthCallback): Int {
        ALogger.i(TAG, "authorize $activity $scope $awemeAuthCallback")
        // The result depends on whatever key the manager holds when this runs, normally the one
        // loaded in onPrepare.
        val clientKey: String = AwemeServiceManager.getInstance().clientKey
        return authorize(activity, scope, awemeAuthCallback, clientKey)
    }

    override fun authorize(activity: Activity, scope: String, awemeAuthCallback: AwemeAuthCallback, clientKey: String): Int {
        ALogger.i(TAG, "authorize $activity $scope $awemeAuthCallback $clientKey")
        // If the switch is off, the request is logged with code 1, the callback receives code 1
        // with empty third and fourth fields, and 1 is returned without reaching the manager.
        if (!ServiceManager.getService(ICoreDataService::class.java).getAwemeAuthSwitch()) {
            AwemeAppLogUtils.reportDouyinAuthorizeRequest(1, "功能被禁用")
            awemeAuthCallback.onResponse(AuthResponse(1, "功能被禁用", "", ""))
            return 1
        }
        // Otherwise the manager's return code and its callback handling pass through unchanged.
        return AwemeServiceManager.getInstance().authorize(activity, scope, awemeAuthCallback, clientKey)
    }

    override fun setDouYinAuthInfoDelegate(douYinAuthInfoDelegate: IDouYinAuthInfoDelegate) {
        ALogger.i(TAG, "injectAwemeAuthInfoDelegate call")
        // Kept on the singleton, so a later call replaces the earlier delegate for every user of
        // the manager.
        AwemeServiceManager.getInstance().authInfoDelegate = douYinAuthInfoDelegate
    }

    override fun clearDouYinAuthInfo() {
        ALogger.i(TAG, "clearAwemeAuthInfo call")
        AwemeServiceManager.getInstance().clearAllAuthInfo()
    }

}
