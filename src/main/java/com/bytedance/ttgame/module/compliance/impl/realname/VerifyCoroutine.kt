/*
 * Runs the compliance real-name flow that requestComplianceRealNameAuth launches on the IO
 * dispatcher. It chooses the server URL for the current environment, picks the operation type from
 * a cloud setting, loads the first stored account and builds the page parameters from it. It then
 * opens the dynamic real-name page and hands DynamicRealNameListener everything needed to fall
 * back to the H5 page through RealNameService.openWebRealName. With no stored account it reports
 * -105999 and answers the callback instead.
 */
package com.bytedance.ttgame.module.compliance.impl.realname

import android.app.Activity

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.compliance.api.realname.RealNameManager
import com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.rocketapi.RocketCn
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import com.bytedance.ttgame.sdk.module.skin.constants.SkinConfig
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import gsdk.impl.compliance.realname.DynamicRealNameLauncher
import gsdk.impl.compliance.realname.RealNameEventReporter
import gsdk.impl.compliance.realname.RealNameLog

import kotlin.jvm.internal.Ref

/**
 * type is the entrance type, 1 for user center and 2 otherwise. service supplies the shared flags
 * and the H5 fallback.
 */
internal class VerifyCoroutine(
    private val activity: Activity, private val type: Int,
    private val callback: IRealNameCallback, private val service: RealNameService
) {
    suspend fun runVerify() {
        if (PatchProxy.proxy(arrayOf(Unit), this, changeQuickRedirect, false, "bdbb158f3062daeba8044157b17159e6") != null) return
        // BOE takes priority over sandbox. In BOE, the certification endpoints switch to http and
        // get the gateway suffix; the endsWith check keeps repeated runs from appending it twice.
        val gsdkServerUrl = if (RocketCn.getInstance().isBOEEnable(activity)) {
                com.ss.android.cert.manager.constants.ApiEndpoints.setScheme("http://")
                com.ss.android.cert.manager.constants.ApiEndpoints.getHost().let { if (!it.endsWith(".boe-gateway.example")) com.ss.android.cert.manager.constants.ApiEndpoints.setHost(it + ".boe-gateway.example") }
                ModuleManager.getService(IMainInternalService::class.java)!!.getUrl("gsdk_server_url_boe")
            } else if (RocketCn.getInstance().isSandboxEnable(activity)) {
                ModuleManager.getService(IMainInternalService::class.java)!!.getUrl("gsdk_server_url_sandbox")
            } else {
                ChannelConstants.GSDK_SERVER_URL
            }

        // Starts as verify. Setting value 10 keeps verify, 11 selects verify_v2, and any other
        // value is logged and leaves verify. A missing service or non-Int value throws, and
        // CoroutineErrorHandler turns that into -105999.
        val operationType = Ref.ObjectRef<String>()
        operationType.element = "verify"
        when (ModuleManager.getService(ICloudService::class.java)!!.fetchValue("identity_verify_type") as Int) {
            10 -> operationType.element = "verify"
            11 -> operationType.element = "verify_v2"
            else -> RealNameLog.error(
                RealNameService.TAG,
                "identity_verify_type: The values obtained from Settings are unexpected"
            )
        }
        // Read on the IO thread this coroutine runs on. Only element 0 is used.
        val list = ModuleManager.getService(IDatabaseService::class.java)!!.userInfoDao.historyAccountByThread
        if (list == null || list.size == 0) {
            RealNameLog.error(RealNameService.TAG, "verify get userInfoList from Dao is empty.")
            RealNameEventReporter.reportAuthError(
                -105999,
                "UserInfoList from Dao is empty.",
                type,
                false
            )
            // The callback gets the same code and message that were reported. No page is opened.
            callback.onResult(GSDKError(-105999, "UserInfoList from Dao is empty."))
        } else {
            val userInfoList = list[0]

            // Uses the same keys as the query openWebRealName builds, plus operationType, which
            // the H5 URL carries as a path segment instead.
            val queryParams = HashMap<String,Any>().apply{
                put("operationType", operationType.element)
                // verify_status is 1 normally and 4 when needParent was set by hasVerified.
                put("verify_status", (if (!RealNameManager.needParent) 1 else 4).toString() )

                put("serviceType", (if (service.isNeedServiceMouth()) 1 else 0).toString())
                put("hide_nav_bar", "1")
                put("hide_title_bar", "1")

                put("token", userInfoList!!.token)
                put("theme", if ("red" != SkinConfig.color) "purple" else "red")
                put(
                    "country",
                    SpUtil.getSharedPreferences("location_country", activity)
                )
                put("city", SpUtil.getSharedPreferences("location_city", activity))
                put(
                    "province",
                    SpUtil.getSharedPreferences("location_province", activity)
                )
                // client_ip defaults to a single space here, and the !! asserts the cache returned
                // a value.
                put("client_ip", ModuleManager.getService(ICacheService::class.java)!!
                    .getString("gsdk_cache_repo", "client_ip", " ")!!)
                put("real_packge_name", activity.packageName)
                put("environment", service.getEnvironment())
                put("version_code", AppInfoUtil.getAppVersionCode(activity.applicationContext).toString())
                put("app_version_minor", AppInfoUtil.getAppVersionName(activity.applicationContext))
                put("login_way", ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginWay)
                put("ban_odin", "1")
                put("enter_type", if ("user_center" != SpUtil.getSharedPreferences("enter_type", activity)) "cp" else "user_center")
                put("login_id", ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginId)
            }

            // The listener receives gsdkServerUrl as the base for any H5 fallback, plus the same
            // operationType holder, user record and callback.
            DynamicRealNameLauncher.open(
                activity,
                queryParams,
                callback,
                DynamicRealNameListener(
                    type,
                    service,
                    activity,
                    operationType,
                    gsdkServerUrl,
                    userInfoList,
                    callback
                )
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
