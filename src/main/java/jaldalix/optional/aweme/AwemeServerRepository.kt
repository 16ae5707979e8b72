/*
 * Reports a game role to the server and turns each reply into a success or failure callback. It
 * picks one of two HTTP APIs depending on whether authorization info is present. A single private
 * instance is reached through the companion's repository getter. reportRole builds a
 * RoleReportRequest, sends it through a Retrofit service created for the chosen domain, and routes
 * the reply to the handler that matches that API's response type. Every function and the
 * repository getter first offer the call to PatchProxy with the shared changeQuickRedirect field,
 * and a non-null proxy result replaces the function's own body.
 */
package jaldalix.optional.aweme

import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse
import com.bytedance.ttgame.tob.common.host.framework.network.IRetrofitService
import com.bytedance.ttgame.tob.common.host.framework.network.settings.NetworkSettingsConfig
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.aweme.api.GameAccountRole
import com.bytedance.ttgame.tob.optional.aweme.api.callback.DouYinAuthInfo
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGameRoleReportResult
import com.bytedance.ttgame.tob.optional.aweme.impl.internal.AwemeInnerApi
import com.bytedance.ttgame.tob.optional.aweme.impl.internal.AwemeOpenApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AwemeServerRepository private constructor() {

    /**
     * Maps the pair of union mode and OSDK type to the integer sent as union_type, and reads both
     * from the core data service on every call.
     */
    private fun resolvePlatformType(): Int {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            AwemeServerRepository.changeQuickRedirect,
            false,
            "e8e1d57147b08b21b92aafaf39eff3b0"
        )
        if (patchResult != null) {
            return (patchResult.result as Int)
        } else {
            val varCoreData = ServiceManager.getService(ICoreDataService::class.java)
            val unionMode = varCoreData.getUnionMode()
            val osdkType = varCoreData.getOsdkType()
            // Only three exact pairs are recognized, and the string comparison is case sensitive.
            // For example, union mode 1 with "Android_Official" matches no branch and yields 100.
            return when {
                unionMode == 1 && osdkType == "Android_Merge" -> 1//联运合服
                unionMode == 1 && osdkType == "Android_GameId" -> 2//联运独服
                unionMode == 2 && osdkType == "Android_Official" -> 3//自运营
                else -> 100
            }
        }
    }

    /**
     * 角色信息上报
     */
    fun reportRole(
        gameUserID: String,
        role: GameAccountRole, auth: DouYinAuthInfo?,
        result: IGameRoleReportResult
    ) {
        // The outcome reaches result only through the observer attached below, never as a return
        // value.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    gameUserID,
                    role,
                    auth,
                    result
                ), this, AwemeServerRepository.changeQuickRedirect, false, "e3de49e300124e81981a83928ae5d7ad"
            ) == null
        ) {
            // The app id comes from the core data config and the union type from
            // resolvePlatformType. The extra field is the string form of role.processExtra().
            val body = RoleReportRequest(
                ServiceManager.getService(ICoreDataService::class.java).config.appId,
                gameUserID,
                resolvePlatformType(),
                role.roleID,
                role.roleName,
                role.roleLevel,
                role.serverID,
                role.serverName,
                role.processExtra().toString()
            )
            ALogger.i(TAG, "auth: $auth, body: $body")

            // Without auth, the inner API on the gsdk domain is called and its reply is parsed as
            // MapResponse. With auth, the open API on the open API domain also receives the access
            // token and open id, and its reply is parsed as ErrorResponse.
            if (auth == null) {
                AwemeServerRepository.getInnerApi(Companion).roleBind(true, body)
                    .observeForever { response -> handleBindResponse(result, response) }
            } else {
                AwemeServerRepository.getOpenApi(Companion).roleBind(
                    true,
                    auth.douYinAccessToken,
                    auth.douYinOpenId,
                    body
                ).observeForever { response -> handleBindTokenResponse(result, response) }
            }
        }
    }

    /**
     * The handlers and service factories are private, so in this class a request can only be sent
     * through reportRole.
     */
    companion object {

        private const val TAG = "Aweme.AwemeServerRepository"

        /**
         * Built once when the companion initializes; the private constructor is called nowhere
         * else here.
         */
        private val INSTANCE = AwemeServerRepository()

        //------------ 网络请求处理 ----------

        private fun handleBindResponse(
            result: IGameRoleReportResult,
            response: ApiResponse<MapResponse?>?
        ) {
            // Success needs both a successful HTTP response and a body whose isSuccess, inherited
            // from BaseResponse, returns true. A null response or a null body is reported as a
            // failure.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        result,
                        response
                    ),
                    null,
                    changeQuickRedirect,
                    true,
                    "d163f8ebd399e8affe8130539bb92465"
                ) == null
            ) {
                ALogger.i(TAG, "response: ${response?.toString()}")

                if (response?.isSuccessful == true) {
                    if (response.body?.isSuccess() == true) {
                        result.onSuccess()
                    } else {
                        // A business failure always uses code -9999 and joins the body code, body
                        // message and log id. For example, code 1001, message "bad role" and log
                        // id "abc" give "1001|bad role -> abc".
                        result.onFailed(
                            -9999,
                            "${response.body?.code}|${response.body?.message} -> ${response.logId}"
                        )
                    }
                } else {
                    // A transport failure or a null response also uses -9999. With a null response
                    // every part prints as null, giving "null|null -> null".
                    result.onFailed(
                        -9999,
                        "${response?.httpStatusCode}|${response?.errorMessage} -> ${response?.logId}"
                    )
                }
            }
        }

        /**
         * Uses the same success test as handleBindResponse, but failures carry a real code: err_no
         * from the body, or the HTTP status, with -1 when either is absent.
         */
        private fun handleBindTokenResponse(
            result: IGameRoleReportResult,
            response: ApiResponse<ErrorResponse?>?
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        result,
                        response
                    ),
                    null,
                    changeQuickRedirect,
                    true,
                    "fd9c5d9a912371594e4d744470a179dc"
                ) == null
            ) {

                ALogger.i(TAG, "response: $response")

                if (response?.isSuccessful == true) {
                    if (response.body?.isSuccess() == true) {
                        result.onSuccess()
                    } else {
                        // The message holds only err_no and the log id, so err_no 10008 with log
                        // id "abc" gives "10008 -> abc".
                        result.onFailed(
                            response.body?.getCode() ?: -1,
                            "${response.body?.getCode()} -> ${response.logId}"
                        )
                    }
                } else {
                    // The body object's toString form is printed after the error message.
                    result.onFailed(
                        response?.httpStatusCode ?: -1,
                        "${response?.errorMessage},${response?.body} -> ${response?.logId}"
                    )
                }
            }
        }

        /**
         * Builds a new AwemeInnerApi proxy from a Retrofit instance for the gsdk domain; nothing
         * in this class caches it, so each getInnerApi call ends here.
         */
        private fun createInnerApi(): AwemeInnerApi {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                "2017217b064d2fa0a07fd44e1cec9541"
            )
            if (patchResult != null) {
                return (patchResult.result as AwemeInnerApi)
            } else {
                return ServiceManager.getService(IRetrofitService::class.java)
                    .getRetrofit(NetworkSettingsConfig.getInstance().gsdkDomain)
                    .create(AwemeInnerApi::class.java)
            }
        }

        /**
         * Same as createInnerApi, but against the open API domain.
         */
        private fun createOpenApi(): AwemeOpenApi {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                "8abb34594cddc652d27712ceb858004a"
            )
            if (patchResult != null) {
                return (patchResult.result as AwemeOpenApi)
            } else {
                return ServiceManager.getService(IRetrofitService::class.java)
                    .getRetrofit(NetworkSettingsConfig.getInstance().openApiDomain)
                    .create(AwemeOpenApi::class.java)
            }
        }

        val repository: AwemeServerRepository
            get() {
                val patchResult = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    "5284ff6daf13a5b4ff8f978222b76126"
                )
                if (patchResult != null) {
                    return (patchResult.result as AwemeServerRepository)
                } else {
                    return INSTANCE
                }
            }

        /**
         * The companion is handed to PatchProxy as the only argument; without a patch this
         * delegates to createInnerApi.
         */
        private fun getInnerApi(repository: Companion): AwemeInnerApi {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(repository),
                null,
                changeQuickRedirect,
                true,
                "66f8cc0348a5b32d7eb0573e2dfefd5b"
            )
            if (patchResult != null) {
                return (patchResult.result as AwemeInnerApi)
            } else {
                return repository.createInnerApi()
            }
        }

        private fun getOpenApi(repository: Companion): AwemeOpenApi {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(repository),
                null,
                changeQuickRedirect,
                true,
                "2a9b273a77f3fd4163ce47265da65eaa"
            )
            if (patchResult != null) {
                return (patchResult.result as AwemeOpenApi)
            } else {
                return repository.createOpenApi()
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
