package gsdk.impl.account.toutiao

import com.bytedance.sdk.account.api.response.r
import com.bytedance.sdk.account.impl.o

/** A QR-code login answer: code 0 is success; data is the answer's payload. */
class ApiResponse2<T>(private val code: Int?, private val message: String?, private val data: T?) {
    fun code(): Int? = code
    fun message(): String? = message
    fun data(): T? = data
    fun extraErrorCode(): Int? = code
    fun extraErrorMessage(): String? = message

    override fun toString(): String = "ApiResponse2{code=$code, message=$message}"
}

/**
 * Logging another device in by the QR code it shows: the code's token is checked (the answer holds
 * the csrf token and time as a url), then the current account authorizes (0) or refuses (1) it.
 */
object QrCodeAuthService {
    fun checkQrCode(token: String, callback: kotlin.jvm.functions.Function1<ApiResponse2<String>, kotlin.Unit>) {
        o.a().b("/passport/qrconnect/check/", mapOf("token" to token)) { answer ->
            val response = answer as r
            callback.invoke(ApiResponse2(if (response.d) 0 else response.g, response.i, response.bl.optString("redirect_url")))
        }
    }

    fun authorize(token: String, csrfToken: String, csrfTs: String, status: Int, callback: (ApiResponse2<Int>) -> Unit) {
        val params = mapOf("token" to token, "csrf_token" to csrfToken, "csrf_ts" to csrfTs, "status" to status.toString())
        o.a().d("/passport/qrconnect/authorize/", params) { answer ->
            val response = answer as r
            callback.invoke(ApiResponse2(if (response.d) 0 else response.g, response.i, response.bl.optInt("status", status)))
        }
    }
}
