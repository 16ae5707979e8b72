/*
 * Sends a name and ID number to the second-verify endpoint and turns the IdentityResponse into a
 * RealNameUserInfoResult whose data and extraData are populated on every path, so callers can read
 * them without null checks. Success marks the result verified with age and tips; any other outcome
 * reaches onFailed with either a network code or the server's own.
 */
package gsdk.impl.compliance.realname

import android.app.Activity
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback
import com.bytedance.ttgame.module.compliance.api.realname.pojo.ExtraData
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameUserInfoResult
import com.bytedance.ttgame.module.compliance.api.realname.pojo.UserInfo
import com.bytedance.ttgame.sdk.module.account.pojo.IdentityResponse

/**
 * The second real-name verification of a logged-in account: the name and ID number the player
 * entered go to the SDK server, which checks them. Its IdentityResponse (code 0, or its own error
 * code and message) reaches the callback, with the age and anti-addiction tips on success.
 */
class SecondVerifier {
    internal interface SecondVerifyApi {
        @FormUrlEncoded
        @POST("gsdk/identity/second_verify")
        fun secondVerify(@AddCommonParam flag: Boolean, @FieldMap params: Map<String, String>): Call<IdentityResponse>
    }

    fun verify(activity: Activity?, realName: String?, identityNumber: String?, callback: IRealNameCallback<RealNameUserInfoResult>?) {
        val api = ModuleManager.getService(IRetrofitService::class.java)
            ?.createAccountGsdkRetrofit()?.create(SecondVerifyApi::class.java)
        // A missing network stack fails at once with the same -103001 code as a transport failure.
        if (api == null) {
            callback?.onFailed(result(GSDKError(-103001, "network unavailable")))
            return
        }
        // Null inputs are sent as empty strings rather than left out.
        val params = mapOf("real_name" to realName.orEmpty(), "identity_number" to identityNumber.orEmpty())
        api.secondVerify(true, params).enqueue(object : Callback<IdentityResponse> {
            override fun onResponse(call: Call<IdentityResponse>?, response: SsResponse<IdentityResponse>?) {
                val body = response?.body()
                RealNameLog.info(TAG, "second verify: code " + body?.code)
                // Success needs both a body and its isSuccess flag; an HTTP error with no parsed
                // body falls to onFailed.
                if (body != null && body.isSuccess) {
                    val result = result(GSDKError(0, "成功"))
                    result.data.extraData.isVerified = true
                    // A missing data block gives age 0 and null tips.
                    result.data.extraData.age = body.data?.age ?: 0
                    result.data.extraData.anti_addiction_tips = body.data?.antiAddictionTips
                    callback?.onSuccess(result)
                } else {
                    // With no body the code is -1 and the message null; otherwise the server's
                    // code and message pass through unchanged.
                    callback?.onFailed(result(GSDKError(body?.code ?: -1, body?.message)))
                }
            }

            override fun onFailure(call: Call<IdentityResponse>?, t: Throwable?) {
                RealNameLog.error(TAG, "second verify failed: ", t)
                // Transport failures use -103001 with the exception's message.
                callback?.onFailed(result(GSDKError(-103001, t?.message)))
            }
        })
    }

    private fun result(error: GSDKError): RealNameUserInfoResult {
        // Builds a result carrying the error, with fresh UserInfo and ExtraData attached so the
        // success path can fill extraData in place.
        val result = RealNameUserInfoResult()
        result.gsdkError = error
        result.data = UserInfo()
        result.data.extraData = ExtraData()
        return result
    }

    companion object {
        private const val TAG = "{gsdk_realname}"
    }
}
