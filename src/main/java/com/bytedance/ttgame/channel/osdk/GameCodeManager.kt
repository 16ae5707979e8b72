package com.bytedance.ttgame.channel.osdk

import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.channel.osdk.api.OSDKAccountApi
import com.bytedance.ttgame.channel.osdk.pojo.OSDKGameCodeResponse
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService
import com.bytedance.ttgame.module.account.api.LoginLogger

/**
 * A helper class for retrieving the osdk game code from [OSDKAccountApi].
 *
 */
internal object GameCodeManager {

    private const val TAG = "gsdk_account_game_code_manager"

    /**
     * Resolved on the first request; a missing service throws there, inside the try of
     * getGameCode.
     */
    private val osdkAccountApi: OSDKAccountApi by lazy {
        val serviceRef = ModuleManager.getService(IRetrofitService::class.java)
        val retrofitService = serviceRef!!
        retrofitService.createAccountGsdkRetrofit().create(OSDKAccountApi::class.java)
    }

    private val accountErrorHandleService: IAccountErrorHandleService by lazy {
        val serviceRef = ModuleManager.getService(IAccountErrorHandleService::class.java)
        val accountErrorHandleService = serviceRef!!
        accountErrorHandleService
    }

    /**
     * Retrieve osdk game code.
     *
     * @param gameCodeReason the reason of retrieving game code
     * @param riskInfo the risk info corresponding to [gameCodeReason]
     * @param accessToken the access token sent with the request
     * @return returns an osdk game code, or an empty string if the request failed
     * or threw before the game code was read.
     */
    fun getGameCode(
        gameCodeReason: Int, riskInfo: String?, accessToken: String?
    ): String {
        LoginLogger.d(TAG, "start get osdk game code")

        // Paired with the success or fail event reported by each branch below.
        AppLogEventUtils.osdkLoginGetInfoStart(gameCodeReason)

        var gameCode = ""

        try {
            // execute() is synchronous, so this blocks the calling thread until a response or an
            // exception arrives.
            val response: SsResponse<OSDKGameCodeResponse>? =
                osdkAccountApi.getGameCode(
                    true,
                    mutableMapOf<String, Any?>().apply {
                        put("game_code_reason", gameCodeReason)
                        // Null inputs are sent as empty strings so these keys are always present.
                        put("osdk_app_id", OSDKDelegate.getAppId() ?: "")
                        put("risk_info", riskInfo ?: "")
                        put("access_token", accessToken ?: "")
                        // These two are sent as null when the config service is not registered.
                        put("ui_flag", ModuleManager.getService(IGameSdkConfigService::class.java)?.uiFlag)
                        put("login_id", ModuleManager.getService(IGameSdkConfigService::class.java)?.loginId)
                    }
                ).execute()

            if (response != null && response.isSuccessful && response.body().isSuccess) {
                LoginLogger.d(TAG, "get game code request succeed.")
                // A successful response without data still yields an empty game code and a success
                // event.
                gameCode = response.body().data?.gameCode ?: ""

                val osdkOpenId = response.body().data?.osdkOpenId ?: ""
                AppLogEventUtils.osdkLoginGetInfoSuccess(gameCode, osdkOpenId)
                return gameCode
            } else {
                val errorInfo =
                    if (response != null && response.isSuccessful) {
                        OSDKDelegate.createOSDKError(response.body())
                    } else accountErrorHandleService.getNetworkError().createGSDKError()

                LoginLogger.d(TAG, "get game code request failed:$errorInfo")
                AppLogEventUtils.osdkLoginGetInfoFail(errorInfo)

                return ""
            }

        } catch (exception: Exception) {
            val errorInfo =
                accountErrorHandleService.getNetworkError().createGSDKError(exception).also {
                    LoginLogger.d(
                        TAG,
                        "an exception occurred, exceptionType:${exception.javaClass}, gsdkError:$it"
                    )
                    AppLogEventUtils.osdkLoginGetInfoFail(it)
                }

            // the game code stays returned if it was already read before the failure
            return gameCode
        }
    }

}
