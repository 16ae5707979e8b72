/*
 * Asks the account server which accounts on other platforms share the current user's puid, then
 * reports the outcome to an IAccountCallback. queryAllOSAccountsList builds the request parameters
 * from services found through ModuleManager and enqueues an asynchronous call. Its callback turns
 * each returned OSAccountItem into an OSAccountInfo via convertToOSAccountInfo. Each reported
 * outcome logs a matching success or fail event and passes an OSAccountData whose gsdkError
 * describes success, a server error or a network error.
 */
package com.bytedance.ttgame.channel.account

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.base.BaseResponse
import com.bytedance.ttgame.channel.account.api.IChannelLoginParamApi
import com.bytedance.ttgame.channel.entity.OSAccountInfoResponse
import com.bytedance.ttgame.channel.entity.OSAccountItem
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountInfo
import com.bytedance.ttgame.rocketapi.account.pojo.OSType
import com.bytedance.ttgame.sdk.module.account.api.ITTAccountService

object AccountsWithSamePuidManager {

    fun queryAllOSAccountsList(iCallback: IAccountCallback<OSAccountData>?) {
        AppLogEventUtils.puidSelectOpenIdStart()
        val retrofitService = ModuleManager.getService(IRetrofitService::class.java)
        val retrofit = retrofitService?.createAccountGsdkRetrofit()
        val api = retrofit?.create(IChannelLoginParamApi::class.java)
        val params = HashMap<String, Any>()

        val gameSdkConfigService = ModuleManager.getService(IGameSdkConfigService::class.java)
        // Without the config service the request still goes out, with an empty access token.
        val accessToken = gameSdkConfigService?.accessToken ?: ""
        params["access_token"] = accessToken

        // passport_uid is sent only in the i18n flavor, and it falls back to 0 when no user info
        // is available.
        if (isI18nFlavor()) {
            val ttAccountService = ModuleManager.getService(ITTAccountService::class.java)
            val passportUid = ttAccountService?.userInfo?.passportUid ?: 0L
            params["passport_uid"] = passportUid
        }

        // All lookups above are null-tolerant, so if any service, the retrofit instance or the api
        // is missing, call is null and nothing is enqueued; the callback then gets neither
        // onSuccess nor onFailed after the start event.
        val call = api?.getAccountsWithSamePuid(true, params)

        call?.enqueue(object : Callback<OSAccountInfoResponse> {
            override fun onResponse(
                call: Call<OSAccountInfoResponse>?,
                response: SsResponse<OSAccountInfoResponse>?
            ) {
                // A non-2xx status or an empty body is reported as a network error, like onFailure
                // but without a throwable.
                if (response != null && response.isSuccessful && response.body() != null) {
                    val data: OSAccountInfoResponse = response.body()!!
                    // isSuccess is the server's own result flag, separate from the HTTP status
                    // checked above.
                    if (data.isSuccess) {
                        val accountData = OSAccountData()
                        val successHandle = ModuleManager.getService(IAccountErrorHandleService::class.java)
                        accountData.gsdkError = successHandle?.success?.createGSDKError()
                        val osAccountInfos = data.osAccountInfoList?.osAccountInfos
                        // For a null or empty list, osAccountInfos keeps whatever default
                        // OSAccountData gives it; it is not replaced by a new empty list.
                        if (!osAccountInfos.isNullOrEmpty()) {
                            accountData.osAccountInfos = arrayListOf();
                            osAccountInfos.forEach {
                                // A null item converts to null, so it appears as a null entry in
                                // the list.
                                accountData.osAccountInfos.add(convertToOSAccountInfo(it))
                            }
                        }
                        AppLogEventUtils.puidSelectOpenIdSuccess()
                        iCallback?.onSuccess(accountData)
                    } else {
                        // This shadows the outer response and wraps the server's code and message,
                        // so the account error service can map them to a GSDK error.
                        val response = BaseResponse<Any>()
                        response.code = data.code
                        response.message = data.message
                        val accountData = OSAccountData()
                        val ttErrorHandle = ModuleManager.getService(ITTAccountErrorHandleService::class.java)
                        accountData.gsdkError = ttErrorHandle?.convertServerError(response)
                        AppLogEventUtils.puidSelectOpenIdFail(accountData.gsdkError)
                        iCallback?.onFailed(accountData)
                    }
                } else {
                    val accountErrorHandleService = ModuleManager.getService(IAccountErrorHandleService::class.java)
                    val networkError = accountErrorHandleService?.networkError?.createGSDKError()

                    AppLogEventUtils.puidSelectOpenIdFail(networkError)
                    iCallback?.let {
                        val accountData = OSAccountData()
                        accountData.gsdkError = networkError
                        it.onFailed(accountData)
                    }
                }
            }

            // Transport-level failure; the throwable is passed on so the created error can carry
            // its cause.
            override fun onFailure(call: Call<OSAccountInfoResponse>?, t: Throwable?) {
                val accountErrorHandleService = ModuleManager.getService(IAccountErrorHandleService::class.java)
                val gsdkError = accountErrorHandleService?.networkError?.createGSDKError(t)
                AppLogEventUtils.puidSelectOpenIdFail(gsdkError)
                iCallback?.let {
                    val accountData = OSAccountData()
                    accountData.gsdkError = gsdkError
                    it.onFailed(accountData)
                }
            }
        })
    }

    /**
     * Returns null for a null item; otherwise it copies the fields into a new OSAccountInfo.
     */
    private fun convertToOSAccountInfo(it: OSAccountItem?): OSAccountInfo? {
        var osAccountInfo: OSAccountInfo? = null
        it?.let {
            osAccountInfo = OSAccountInfo()
            // Unknown or missing OS names fall back to macOS
            osAccountInfo?.osType = when (it.os) {
                "iOS" -> OSType.OSTypeIOS
                "Android" -> OSType.OSTypeAndroid
                "PC" -> OSType.OSTypeWindows
                else -> OSType.OSTypeMacOS
            }
            osAccountInfo?.sdkOpenId = it.sdkOpenId
            osAccountInfo?.isCurrentLogin = it.isCurrentLogin
            osAccountInfo?.roleId = it.roleId
            osAccountInfo?.roleName = it.roleName
            osAccountInfo?.roleLevel = it.roleLevel
            osAccountInfo?.roleAvatar = it.roleAvatar
            // serverId is stored in its string form.
            osAccountInfo?.serverId = it.serverId.toString()
            osAccountInfo?.serverName = it.serverName
        }
        return osAccountInfo
    }
}
