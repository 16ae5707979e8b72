/*
 * Implements the real-name service. It covers channel-based verification, status queries and
 * result checks, a second verification, face verification through the certification library, and
 * the compliance flow that opens a dynamic page or an H5 page. Channel calls go through a lazily
 * resolved channel account and answer asynchronously through lambdas that map the channel's code
 * and info into results carrying a GSDKError. The compliance flow works in three steps:
 * requestComplianceRealNameAuth cancels any active previous job, VerifyCoroutine builds the page
 * parameters, and DynamicRealNameListener falls back to openWebRealName. Public methods are
 * bracketed by moduleApiMonitor enter and exit calls.
 */
package com.bytedance.ttgame.module.compliance.impl.realname

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channelapi.IChannelAccount
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.INetService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService
import com.bytedance.ttgame.module.compliance.api.realname.RealNameManager
import com.bytedance.ttgame.module.compliance.api.realname.callback.IFaceLiveCallback
import com.bytedance.ttgame.module.compliance.api.realname.pojo.ExtraData
import com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameResult
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameUserInfoResult
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealVerifyInfo
import com.bytedance.ttgame.module.compliance.api.realname.pojo.UserInfo
import com.bytedance.ttgame.module.compliance.impl.realname.ui.VerifyDialog
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.sdk.module.skin.constants.SkinConfig
import com.bytedance.ttgame.sdk.module.utils.AntiShakeUtil
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import gsdk.impl.compliance.realname.RealNameEventReporter
import gsdk.impl.compliance.realname.RealNameInfoUploader
import gsdk.impl.compliance.realname.RealNameLog
import gsdk.impl.compliance.realname.SecondVerifier

import java.util.HashMap

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

class RealNameService : IRealNameService {

    private var logger: IModuleLogger? = null

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Returns the cached channel account. When it is null, verifyWithUI, hasVerified and
     * checkResult do nothing and never call their callbacks.
     */
    private fun getRealChannel(): IChannelAccount? {
        // PatchProxy.proxy returns non-null only when a Robust redirect takes over. Its result
        // then replaces the method body. The same guard opens most methods and callbacks below.
        val patchRet = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "880b87e7dbbd9ef3a358b300b1f30cc4")
        if (patchRet != null) return patchRet.result as IChannelAccount?
        return realChannelLazy.value
    }

    /**
     * Built by lazy from the ChannelLazy function object. It resolves on first use and stays
     * cached for this service's lifetime, null included.
     */
    private val realChannelLazy: Lazy<IChannelAccount?> = lazy(ChannelLazy)

    @Override
    override fun verifyWithUI(activity: Activity?, type: Int, callback: IRealNameCallback<RealNameUserInfoResult>?) {
        var patchRet = PatchProxy.proxy(arrayOf(activity,type, callback), this, changeQuickRedirect, false, "bd6043b2c02a51bff22dd3416a827fea")
        if (patchRet != null) return
        moduleApiMonitor.onApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "verifyWithUI", arrayOf("android.app.Activity", "int", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback"), "void")
        // A call arriving too soon after the previous one is dropped without calling the callback.
        // The monitor entry is still closed.
        if(AntiShakeUtil.isFastDoubleClick()) {
            moduleApiMonitor.onApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "verifyWithUI", arrayOf("android.app.Activity", "int", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback"), "void")
            return
        }

        // Types 0, 2 and 3 pass through unchanged. Any other type keeps the IntRef default of 0,
        // so type 1 reaches the channel as 0. The IntRef is what the callback lambda captures.
        val verifyType = Ref.IntRef()
        when(type) {
            0 -> verifyType.element = 0
            2 -> verifyType.element = 2
            3 -> verifyType.element = 3
        }
        getRealChannel()?.realNameVerify(activity, verifyType.element
        ) { code, info ->
            patchRet = PatchProxy.proxy(arrayOf(verifyType,type, callback, code, info), null, changeQuickRedirect, true, "05c64994543fdb1d5a6a788408573112")
            if (patchRet != null) return@realNameVerify

            val result = RealNameUserInfoResult()
            val userInfo = UserInfo()
            val data = ExtraData()
            // For channel type 0, the identity type is read from the cloud setting identity_type
            // and cast to Int. For 2 or 3 it is the caller's type. For example, type 1 was mapped
            // to 0, so its identity type also comes from the setting, not from 1.
            if (verifyType.element == 0) {
                data.identityType =
                    ModuleManager.getService(ICloudService::class.java)!!
                        .fetchValue("identity_type")
                        .let { it as Int }
            } else {
                data.identityType = type
            }
            userInfo.extraData = data
            result.data = userInfo
            if (code == 0) {
                RealNameLog.info(TAG, "实名认证成功")
                // Non-empty upload info from the channel is uploaded before the success callback.
                // The info check applies only to this upload.
                if (info != null && !TextUtils.isEmpty(info.uploadInfo)) {
                    RealNameLog.info(TAG, "上传实名信息")
                    RealNameInfoUploader().upload(info.uploadInfo)
                }
                result.gsdkError = GSDKError(0, "成功")
                data.isVerified = true
                data.age = info.age
                data.anti_addiction_tips = info.anti_messgae
                // Runs on the AsyncTask pool. It stores a clone of the first history account
                // record with isVerified set. The write can finish after onSuccess below has
                // already been called.
                AsyncTask.THREAD_POOL_EXECUTOR.execute {
                    patchRet = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, "37430ae2918df502b0ecdb1c49bd5e75")
                    if (patchRet != null) return@execute
                    try {
                        ModuleManager.getService(IDatabaseService::class.java)
                            ?.apply {
                                val list = userInfoDao.historyAccountByThread
                                if (list == null || list.size == 0) {
                                    RealNameLog.error(
                                        TAG,
                                        "",
                                        "verify get userInfoList from Dao is empty."
                                    )
                                } else {
                                    val userData = list[0]
                                    userData.isVerified = true
                                    userInfoDao.insertUserInfo(userData.clone())
                                }
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        RealNameLog.error("gsdk", "", e)
                    }
                }
                callback?.onSuccess(result)
            } else {
                RealNameLog.info(TAG, "实名认证失败：code: $code")
                // Without info the failure result carries no gsdkError. With info, its code,
                // message, extra error fields and additional info are copied.
                info?.also {
                    result.gsdkError =
                        GSDKError(
                            it.code,
                            it.message,
                            it.extraErrorCode,
                            it.extraErrorMessage,
                            it.additionalInfo
                        )
                }
                data.isVerified = false
                callback?.onFailed(result)
            }
        }

        moduleApiMonitor.onApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "verifyWithUI", arrayOf("android.app.Activity", "int", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback"), "void")
    }

    @Override
    override fun secondVerify(
        activity: Activity?,
        realName: String?,
        identityNumber: String?,
        callback: IRealNameCallback<RealNameUserInfoResult>?
    ) {
        val ret = PatchProxy.proxy(arrayOf(activity,realName,identityNumber, callback), this, changeQuickRedirect, false, "2688dc0c277db41432ade11e7bd2b711")
        if (ret != null) return
        moduleApiMonitor.onApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "secondVerify", arrayOf("android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback"), "void")
        // The login check runs only when an app context is available. Without one, the call goes
        // straight to SecondVerifier.
        ModuleManager.getService(IMainInternalService::class.java)?.appContext?.let {
            if (!ModuleManager.getService(IAccountService::class.java)!!.isLogin) {
                GAccountToast.newBuilder(it, it.getString(R.string.gsdk_realname_not_login))
                // As the channel answers the other real-name calls without a login: -109800.
                callback?.onFailed(RealNameUserInfoResult().also { r -> r.gsdkError = GSDKError(-109800, it.getString(R.string.gsdk_realname_not_login)) })
                moduleApiMonitor.onApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "secondVerify", arrayOf("android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback"), "void")
                return
            }
        }
        // Verification and the callback are left to SecondVerifier. This method returns before
        // that finishes.
        SecondVerifier().verify(activity, realName, identityNumber, callback)
        moduleApiMonitor.onApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "secondVerify", arrayOf("android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback"), "void")
    }

    @Override
    override fun hasVerified(activity: Activity?, callback: IRealVerifyListener?) {
        if (PatchProxy.proxy(arrayOf(activity,callback), this, changeQuickRedirect, false, "abe3ced80e4a07766b358119ad6be6b1") != null) return
        moduleApiMonitor.onApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "hasVerified", arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener"), "void")
        // The channel answers asynchronously. Both branches first report that the query ended.
        getRealChannel()?.isVerifyV2(activity
        ) { code, info ->
            if (PatchProxy.proxy(arrayOf(callback,code,info), null, changeQuickRedirect, true, "e0491884a2ff9eef848265e0ede86989") != null) return@isVerifyV2

            RealNameEventReporter.reportQueryEnd(false)
            if (code == 0) {
                RealNameLog.info(TAG, "查询实名信息成功")
                val response = RealVerifyInfo().also {
                    it.isVerify = info.isVerify
                    it.setGsdkError(GSDKError(info.code, info.message))
                    it.isNeedParentVerify = info.needParentVerify
                }
                // Publishes the answer into RealNameManager's shared flags. openWebRealName,
                // VerifyCoroutine and the page-shown reports read these flags later to choose
                // verify_status 1 or 4.
                RealNameManager.needParent = response.isNeedParentVerify
                RealNameManager.verify = response.isVerify

                RealNameEventReporter.reportQuerySuccess(response.isVerify, response.isNeedParentVerify, false)

                // Upload info is sent only on success and only when it is non-empty.
                if (!TextUtils.isEmpty(info.uploadInfo)) {
                    RealNameInfoUploader().upload(info.uploadInfo)
                }
                callback?.onResponse(response)
            } else {
                RealNameLog.info(TAG, "查询实名信息失败, code: $code")
                RealNameEventReporter.reportQueryFailure(info.code, info.message, false)
                RealVerifyInfo().also {
                    it.setGsdkError(info?.let {
                        // A zero code in a failed answer becomes 1, so a failure never carries 0.
                        // For example, code 0 becomes 1 and code 5 stays 5. Parent verification is
                        // always marked as not needed on failure.
                        GSDKError(
                            if (it.code != 0) it.code else 1,
                            it.message,
                            it.extraErrorCode,
                            it.extraErrorMessage
                        )
                    })
                    it.isVerify = info.isVerify
                    it.isNeedParentVerify = false
                }.let {
                    callback?.onFail(it)
                }
            }
        }
        moduleApiMonitor.onApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "hasVerified", arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener"), "void")
    }

    @Override
    override fun checkResult(activity: Activity?, callback: ICallback<RealNameResult>?) {
        if (PatchProxy.proxy(arrayOf(activity,callback), this, changeQuickRedirect, false, "03c1cb9928ba62be6f6de54afb7640be") != null) return
        moduleApiMonitor.onApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "checkResult", arrayOf("android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
        getRealChannel()?.checkRealNameResult(activity
        ) { code, s ->
            if (PatchProxy.proxy(arrayOf(callback,code,s), null, changeQuickRedirect, true, "0219ddbcc6ee988425c1cc92f821d0d6") != null) return@checkRealNameResult

            // A non-empty channel string is parsed by Gson into the result, even on success. An
            // empty string leaves a default RealNameResult.
            var result = RealNameResult()
            if (!TextUtils.isEmpty(s)) {
                result = Gson().fromJson(s, RealNameResult::class.java)
            }
            if (code == 0) {
                result.gsdkError = GSDKError(0, "success")
                callback?.onSuccess(result)
            } else {
                // On failure, the same string is read again as JSON for code, message,
                // extraErrorCode and extraErrorMessage. A missing key throws, gets logged, and
                // leaves gsdkError as Gson set it.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        val simpleChannelResponseError = JSONObject(s)
                        result.gsdkError =
                            GSDKError(
                                simpleChannelResponseError.getInt("code"),
                                simpleChannelResponseError.getString("message"),
                                simpleChannelResponseError.getInt("extraErrorCode"),
                                simpleChannelResponseError.getString("extraErrorMessage")
                            )
                    } catch (e: Exception) {
                        RealNameLog.error(TAG, "", e)
                    }
                }
                // Ensures a non-zero error. A null error or code 0 becomes code 1. For example,
                // channel code 3 with a body whose code is 0 ends as code 1.
                if (result.gsdkError == null || result.gsdkError.code == 0) {
                    result.gsdkError = GSDKError(1, "查询实名认证结果失败")
                }
                callback?.onFailed(result)
            }
        }
        moduleApiMonitor.onApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "checkResult", arrayOf("android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
    }

    /**
     * Cached flag from ServiceMouthLazy. It sets serviceType to 1 or 0 in both the H5 URL and the
     * dynamic page parameters.
     */
    private val isNeedServiceMouthLazy: Lazy<Boolean> = lazy(ServiceMouthLazy)

    internal fun isNeedServiceMouth(): Boolean {
        val patchRet = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "4206ce17da2b4db95dc1d9ea4f823d50")
        if (patchRet != null) return patchRet.result as Boolean
        return isNeedServiceMouthLazy.value
    }

    /**
     * Cached network service from NetServiceLazy, possibly null.
     */
    private val netServiceLazy: Lazy<INetService?> = lazy(NetServiceLazy)
    private fun getNetService(): INetService? {
        val patchRet = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "a2c9c191a24975b05038ec9fdc5de284")
        if (patchRet != null) return patchRet.result as INetService?
        return netServiceLazy.value
    }

    /**
     * Holds the latest compliance verification job. requestComplianceRealNameAuth cancels it while
     * active before launching the next one, so a new request supersedes an unfinished one.
     */
    var mJobAuto: Job? = null

    @Override
    override fun init() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "52e89fdd8f0fb7fdeb857369771f11f7") != null) return
        moduleApiMonitor.onApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "init", arrayOf(), "void")
        // Installs the certification implementation as CertManager's provider, sets a config with
        // a null ability, and fixes the endpoint host. VerifyCoroutine later appends a gateway
        // suffix to that host in BOE.
        com.ss.android.cert.manager.CertManager.getInstance().setCertProvider(com.ss.android.bytedcert.BytedCertApiImpl())
        com.ss.android.cert.manager.CertManager.setConfig(com.ss.android.cert.manager.CertConfig().setAbility(null))
        com.ss.android.cert.manager.constants.ApiEndpoints.setHost("auth.service.example")
        moduleApiMonitor.onApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "init", arrayOf(), "void")
    }

    @Override
    override fun requestComplianceRealNameAuth(
        activity: Activity,
        callback: com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback
    ) {
        if (PatchProxy.proxy(arrayOf(activity,callback), this, changeQuickRedirect, false, "c92560977d010326cfca597eb160d6d5") != null) return
        moduleApiMonitor.onApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "requestComplianceRealNameAuth", arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback"), "void")
        // Entrance type is 1 when the stored enter_type is user_center and 2 otherwise. It goes to
        // the entrance report, the error handler and VerifyCoroutine.
        val entrance_type =
            if ("user_center" == SpUtil.getSharedPreferences("enter_type", activity)) 1
            else 2

        RealNameEventReporter.reportAuthEntrance(entrance_type, true)

        // Cancelling only asks the old coroutine to stop. It may still be running when the new one
        // starts.
        if(mJobAuto != null && mJobAuto?.isActive == true) {
            mJobAuto?.cancel()
        }

        // Runs VerifyCoroutine on the IO dispatcher in a fresh scope. Any uncaught exception goes
        // to CoroutineErrorHandler, which answers the callback with -105999. This method returns
        // before the flow completes.
        mJobAuto = CoroutineScope(Dispatchers.IO).launch (CoroutineErrorHandler(CoroutineExceptionHandler.Key, entrance_type, callback)) {
            VerifyCoroutine(activity, entrance_type, callback, this@RealNameService).runVerify()
        }
        moduleApiMonitor.onApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "requestComplianceRealNameAuth", arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback"), "void")
    }

    /**
     * Opens the H5 real-name page in VerifyDialog. It builds the URL from the base url plus common
     * network parameters, a fixed path, verifyPath and query parameters matching
     * VerifyCoroutine's, then reports the page as shown and starts the activity.
     */
    fun openWebRealName(
        activity: Activity,
        verifyPath: String,
        url: String,
        userInfoData: UserInfoData,
        callback: com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback,
        entrance_type: Int
    ) {
        val patchRet = PatchProxy.proxy(arrayOf(activity,verifyPath,url,userInfoData, callback, entrance_type), this, changeQuickRedirect, false, "bdd9a528f209168ceaa63719a498c7c6")
        if (patchRet != null) return
        // Without a network service, the base url is used unchanged.
        var webURL = getNetService()?.addCommonParams(url, false,
            mutableMapOf(
                Pair(
                    "sdk_app_id",
                    "YOUR_APP_ID"
                )
            )) ?: url
        val uriBuilder: Uri.Builder = Uri.parse(webURL).buildUpon()
        // 拼接serverPath
        uriBuilder.path("h5/personal_protection")
        uriBuilder.appendPath(verifyPath)
        // verify_status is 1 normally and 4 when RealNameManager.needParent was set by
        // hasVerified.
        uriBuilder.appendQueryParameter("verify_status", (if (!RealNameManager.needParent) 1 else 4).toString())
        uriBuilder.appendQueryParameter("serviceType", (if (isNeedServiceMouth()) 1 else 0).toString())
        uriBuilder.appendQueryParameter("hide_nav_bar", "1")
        uriBuilder.appendQueryParameter("hide_title_bar", "1")
        uriBuilder.appendQueryParameter("token", userInfoData.token)
        // Any skin color other than red yields the purple theme.
        uriBuilder.appendQueryParameter("theme", if ("red" != SkinConfig.color) "purple" else "red")
        uriBuilder.appendQueryParameter("country", SpUtil.getSharedPreferences("location_country", activity))
        uriBuilder.appendQueryParameter("city", SpUtil.getSharedPreferences("location_city", activity))
        uriBuilder.appendQueryParameter("province", SpUtil.getSharedPreferences("location_province", activity))
        // client_ip defaults to an empty string here. VerifyCoroutine defaults it to a single
        // space.
        uriBuilder.appendQueryParameter("client_ip", ModuleManager.getService(ICacheService::class.java)!!
                .getString("gsdk_cache_repo", "client_ip", ""))
        uriBuilder.appendQueryParameter("real_packge_name", activity.packageName)
        uriBuilder.appendQueryParameter("environment", getEnvironment())
        uriBuilder.appendQueryParameter("version_code", AppInfoUtil.getAppVersionCode(activity.applicationContext).toString())
        uriBuilder.appendQueryParameter("app_version_minor", AppInfoUtil.getAppVersionName(activity.applicationContext))
        uriBuilder.appendQueryParameter("login_way", ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginWay)
        uriBuilder.appendQueryParameter("ban_odin", "1")
        // enter_type is cp unless the stored value is user_center. This matches the entrance type
        // 1 or 2 chosen in requestComplianceRealNameAuth.
        uriBuilder.appendQueryParameter("enter_type", if ("user_center" != SpUtil.getSharedPreferences("enter_type", activity)) "cp" else "user_center")
        uriBuilder.appendQueryParameter("login_id", ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginId)

        val finalUrl = uriBuilder.build()

        RealNameEventReporter.reportVerifyPageShown(RealNameManager.verify, RealNameManager.needParent, entrance_type, true)

        // VerifyDialog receives the callback through a static setter, called before the activity
        // starts. The Intent carries only the URL, status 0 and the entrance type.
        VerifyDialog.setCallback(callback)
        val intent = Intent(activity, VerifyDialog::class.java)
        intent.putExtra("url", finalUrl.toString())
        intent.putExtra("status", 0)
        intent.putExtra("entrance_type", entrance_type)
        activity.startActivity(intent)
    }

    internal fun getEnvironment(): String {
        val patchRet = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "3ac9cd102c2cdab03adf5f608a024562")
        if (patchRet != null) return patchRet.result as String
        // BOE wins over sandbox when both flags are set, and neither flag gives online. The value
        // fills the environment parameter of both the H5 URL and the dynamic page parameters.
        return ModuleManager.getService(IMainInternalService::class.java)!!.let{
            when {
                it.sdkConfig.mIsBoe -> "boe"
                it.sdkConfig.mIsSandBox -> "sandbox"
                else -> "online"
            }
        }
    }

    @Override
    override fun setInfo(ticket: String, youthScene: String): IRealNameService {
        val patchRet = PatchProxy.proxy(arrayOf(ticket,youthScene), this, changeQuickRedirect, false, "80fd31013a806e560d01b20dd97189f9")
        if (patchRet != null) return patchRet.result as IRealNameService
        moduleApiMonitor.onApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "setInfo", arrayOf("java.lang.String", "java.lang.String"), "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService")
        // The flow map gets the app id as scene, the caller's ticket, mode 0 and the new-API flag.
        // youthScene goes into the HTTP common parameters instead. The method returns this so
        // calls can be chained.
        val contextParams = HashMap<String,String>()
        contextParams["scene"] = ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.appId
        contextParams["ticket"] = ticket
        com.ss.android.cert.manager.utils.net.HttpRequest.addCommonParam("youth_cert_scene", youthScene)
        contextParams["mode"] = "0"
        contextParams["use_new_api"] = "true"
        contextParams["cert_app_id"] = "YOUR_APP_ID"
        com.ss.android.bytedcert.manager.BytedCertManager.getInstance().setFlowParams(contextParams)
        moduleApiMonitor.onApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "setInfo", arrayOf("java.lang.String", "java.lang.String"), "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService")
        return this
    }

    @Override
    override fun doFaceLive(
        activity: Activity,
        identityCode: String,
        identityName: String,
        callback: IFaceLiveCallback
    ) {
        if (PatchProxy.proxy(arrayOf(activity,identityCode,identityName, callback), this, changeQuickRedirect, false, "9ac22e57debf25b0d7f2063a447acbf0") != null) return
        moduleApiMonitor.onApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "doFaceLive", arrayOf("android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.compliance.api.realname.callback.IFaceLiveCallback"), "void")
        // Runs on executor 3 of the main internal service. If that service or executor is missing,
        // nothing runs and the callback is never called.
        ModuleManager.getService(IMainInternalService::class.java)?.getExecutor(3)?.execute {
            if (PatchProxy.proxy(arrayOf(activity,identityCode,identityName, callback), null, changeQuickRedirect, true, "361fa2cf7791180466333bc2cd9fc7d9") != null) return@execute
            com.ss.android.bytedcert.manager.BytedCertManager.getInstance().startFaceVerify(activity, identityCode, identityName) { certResult ->
                if (PatchProxy.proxy(arrayOf(callback,certResult), null, changeQuickRedirect, true, "61ab4f82ec441eb171d1e5887347828b") != null) return@startFaceVerify
                // A null result fails with -1 and fixed messages. An unsuccessful result keeps -1
                // as the main code and passes the library's message, code, description and data
                // through.
                if (certResult == null) {
                    callback.onFailed(GSDKError(-1, "实名认证失败", -1, "实名中台返回结果为空"))
                    return@startFaceVerify
                }
                if (!certResult.success) {
                    callback.onFailed(GSDKError(-1, certResult.errorMsg, certResult.errorCode, certResult.errorDesc, certResult.data.toString()))
                    return@startFaceVerify
                } else {
                    callback.onSuccess()
                }
            }
        }
        moduleApiMonitor.onApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "doFaceLive", arrayOf("android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.compliance.api.realname.callback.IFaceLiveCallback"), "void")
    }

    companion object {
        /**
         * Log tag shared with VerifyCoroutine and the error handler.
         */
        const val TAG = "{gsdk_realname}"
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
