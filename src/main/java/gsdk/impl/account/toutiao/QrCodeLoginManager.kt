/*
 * Drives a QR-code login confirmation that starts from the text of a scanned code. It reads a
 * token from that text and switches to the current user's passport account. It then checks the
 * token with QrCodeAuthService and asks the user to confirm or cancel. The choice is sent back to
 * authorize, and the caller learns the outcome through its ICallback. Every step is asynchronous
 * and nested inside the previous step's callback, so this order is fixed. The context must be an
 * Activity, because the dialogs cast it to one.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.bytedance.sdk.account.api.call.b
import com.bytedance.sdk.account.api.callback.ah
import com.bytedance.sdk.account.api.response.aj
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.sdk.module.ui.BaseDialog
import com.bytedance.ttgame.sdk.module.ui.BaseDialogCancelable
import com.bytedance.ttgame.sdk.module.ui.OnClickListener
import kotlin.jvm.JvmStatic

object QrCodeLoginManager {
    private const val LOG_TAG = "gsdk_account_qrcode_login_manager"

    /**
     * These values serve twice: as the status sent to authorize and as the code in the GSDKError
     * passed to onSuccess, so the caller can tell confirm (0) from cancel (1).
     */
    private const val CODE_UNAUTHORIZED = 1
    private const val CODE_AUTHORIZED = 0

    @JvmStatic
    fun handleScanResult(context: Context, content: String, callback: ICallback<GSDKError>?) {
        // Only the part before '?' is logged, which keeps the token query parameter out of the
        // logs.
        QrCodeLogger.logDebug("content = ${content.substringBefore('?')}")
        val token = Uri.parse(content).getQueryParameter("token")
        // A present token is logged as a mask; only a null or empty value is written as is.
        QrCodeLogger.logDebug("token = ${if (token.isNullOrEmpty()) token else "***"}")
        if (token.isNullOrEmpty()) {
            QrCodeLogger.logError("二维码校验失败！  --> errorCode = -340101")
            // With no token the flow stops here. The failure with code -105081 reaches the caller
            // only when the user taps the dialog.
            BaseDialog(context as Activity).show(
                ErrorMessages.getErrorMessage(-105081),
                object : OnClickListener {
                    override fun onClicked() {
                        callback?.onFailed(
                            GSDKError(
                                -105081,
                                ErrorMessages.getErrorMessage(-105081),
                            )
                        )
                    }
                })
            return
        }
        // Switches to the passport account of the current user's passportUid before any QR-code
        // request. The shown overrides send g to handleSuccess and a to handleFailure.
        PassportApi.switchPassportAccount(AccountResponseManager.getInstance().getUserInfo().passportUid.toString(), object : ah() {
            private fun handleSuccess(apiResponse: aj?) {
                LoginLogger.d(LOG_TAG, "switchPassportAccount Succeed")
                QrCodeAuthService.checkQrCode(
                    token,
                    object : kotlin.jvm.functions.Function1<ApiResponse2<String>, kotlin.Unit> {
                        override fun invoke(result: ApiResponse2<String>) {
                            onCheckResult(result)
                        }

                        private fun onCheckResult(response: ApiResponse2<String>) {
                            // A null code counts as a failure, because null?.toInt() never equals
                            // 0.
                            if (response.code()?.toInt() == 0) {
                                // The returned data may hold backslash-u escapes. They are decoded
                                // first so that the result can be parsed as a URI for its
                                // csrf_token and csrf_ts parameters, each of which defaults to an
                                // empty string.
                                val encryptOriginData = decodeUnicodeEscapes(response.data().toString())
                                val encryptCrsfToken =
                                    Uri.parse(encryptOriginData).getQueryParameter("csrf_token")
                                        ?: ""
                                val encryptCrsfTs =
                                    Uri.parse(encryptOriginData).getQueryParameter("csrf_ts") ?: ""
                                QrCodeLogger.logDebug("csrfToken = ${if (encryptCrsfToken.isEmpty()) "" else "***"} & csrfTs = $encryptCrsfTs")
                                // The confirm and cancel buttons both call requestAuthorization
                                // with the same token and CSRF values and differ only in
                                // loginFlow.
                                val cancelable = BaseDialogCancelable(context as Activity)
                                val sdkContext =
                                    ModuleManager.getService(IMainInternalService::class.java)!!.appContext
                                cancelable.show(
                                    sdkContext.getString(R.string.gsdk_account_qrcode_login_tips),
                                    sdkContext.getString(R.string.gsdk_account_confirm_login),
                                    sdkContext.getString(R.string.gsdk_account_cancel),
                                    object : OnClickListener {
                                        override fun onClicked() {
                                            requestAuthorization(
                                                context,
                                                token,
                                                encryptCrsfToken,
                                                encryptCrsfTs,
                                                true,
                                                callback
                                            )
                                        }
                                    },
                                    object : OnClickListener {
                                        override fun onClicked() {
                                            requestAuthorization(
                                                context,
                                                token,
                                                encryptCrsfToken,
                                                encryptCrsfTs,
                                                false,
                                                callback
                                            )
                                        }

                                    })
                            } else {
                                // A failed check shows the server message. The caller is told,
                                // with the code and any extra error code and message, only after
                                // the user taps the dialog; a missing extra code becomes 0.
                                QrCodeLogger.logError("二维码校验失败！ netWorkError = $response")
                                BaseDialog(context as Activity).show(
                                    response.message(),
                                    object : OnClickListener {
                                        override fun onClicked() {
                                            callback?.onFailed(
                                                GSDKError(
                                                    response.code()!!,
                                                    ErrorMessages.getErrorMessage(response.code()!!.toInt()),
                                                    response.extraErrorCode()?.toInt() ?: 0,
                                                    response.extraErrorMessage(),
                                                )
                                            )
                                        }
                                    })
                            }
                        }
                    },
                )
            }

            private fun handleFailure(apiResponse: aj?, errorCode: Int) {
                LoginLogger.d(
                    LOG_TAG,
                    "switchPassportAccount Failed, error:${apiResponse?.g}, msg:${apiResponse?.i}"
                )
                // For passport error -1005 the error is converted without a fallback message. Any
                // other error gets the switch_passport_failed string as its fallback. If the
                // error-handling service is missing, the callback receives null.
                val errorInfo = when {
                    apiResponse?.g == -1005  ->
                        (ModuleManager.getService(ITTAccountErrorHandleService::class.java))?.convertPassportError(
                            apiResponse
                        )
                    else  -> (ModuleManager.getService(ITTAccountErrorHandleService::class.java))?.convertPassportError(
                        apiResponse,
                        ModuleManager.getAppContext()
                            ?.getString(R.string.gsdk_account_switch_passport_failed)
                    )
                }
                callback?.onFailed(errorInfo as GSDKError?)
            }

            override fun g(call: aj?) {
                handleSuccess(call as aj?)
            }

            override fun a(call: aj?, errorCode: Int) {
                handleFailure(call as aj?, errorCode)
            }
        })
    }

    /**
     * Sends the user's choice to authorize. loginFlow true sends CODE_AUTHORIZED (0) and false
     * sends CODE_UNAUTHORIZED (1). On success it reports that same code through onSuccess, so a
     * cancel that the server accepts still reaches onSuccess, with code 1.
     */
    private fun requestAuthorization(
        context: Context,
        token: String,
        csrfToken: String,
        csrfTs: String,
        loginFlow: Boolean,
        callback: ICallback<GSDKError>?,
    ) {
        QrCodeAuthService.authorize(token,
            csrfToken,
            csrfTs,
            if (!loginFlow) CODE_UNAUTHORIZED else CODE_AUTHORIZED,
            object : Function1<ApiResponse2<Int>, kotlin.Unit> {
                override fun invoke(result: ApiResponse2<Int>) {
                    onAuthorizeResult(result)
                }

                private fun onAuthorizeResult(response: ApiResponse2<Int>) {
                    // As in the check step, a null code counts as a failure.
                    if (response.code()?.toInt() == 0) {
                        if (loginFlow) {
                            callback?.onSuccess(GSDKError(CODE_AUTHORIZED, null))
                        } else {
                            callback?.onSuccess(GSDKError(CODE_UNAUTHORIZED, null))
                        }
                        return
                    }
                    // A failed cancel reports the full error, including the extra code and
                    // message. A failed confirm also builds a toast and reports only the code and
                    // its mapped message.
                    if (!loginFlow) {
                        callback?.onFailed(
                            GSDKError(response.code()!!,
                                ErrorMessages.getErrorMessage(response.code()!!.toInt()),
                                response.extraErrorCode()?.toInt() ?: 0,
                                response.extraErrorMessage()
                            )
                        )
                    } else {
                        QrCodeLogger.logError("二维码授权失败！ netWorkError = $response")
                        // For code -103001 the toast text is the server's own message; any other
                        // code uses the generic authorization-failed string.
                        GAccountToast.newBuilder(
                            context,
                            when (response.code()?.toInt()) {
                                -103001  -> response.message()
                                else  -> context.resources.getString(R.string.gsdk_account_qrcode_authorization_failed)
                            })
                        // code() must be non-null on this path, because the !! throws otherwise.
                        callback?.onFailed(
                            GSDKError(
                                response.code()!!,
                                ErrorMessages.getErrorMessage(response.code()!!.toInt()),
                            )
                        )
                    }
                }
            })
    }

    // Replaces backslash-u escapes (four hex digits) with the characters they encode.
    private fun decodeUnicodeEscapes(text: String): String {
        // Copies characters one by one into the buffer and replaces only complete, valid escapes.
        val buffer = StringBuffer()
        var i = 0
        val length: Int = text.length
        while (i < length) {
            if (text[i] == '\\') {
                if (i < length - 5) {
                    if (text[i + 1] == 'u' || text[i + 1] == 'U') {
                        try {
                            // Both 'u' and 'U' are accepted. The four characters after the marker
                            // are parsed as base-16; "0041" gives 65, which is appended as 'A'.
                            val unicode = Integer.parseInt(text.substring(i + 2, i + 6), 16)
                            buffer.append(unicode.toChar())
                            // Together with the i++ below, this skips all six escape characters.
                            // In the example i goes from 0 to 6, 'B' is copied next, and the
                            // result is "AB".
                            i += 5
                        } catch (e: NumberFormatException) {
                            // For non-hex digits only the backslash is appended here. The 'u' and
                            // the digits are then copied as ordinary characters on the following
                            // passes.
                            buffer.append(text[i])
                        }
                    } else {
                        buffer.append(text[i])
                    }
                } else {
                    buffer.append(text[i])
                }
            } else {
                buffer.append(text[i])
            }
            i++
        }
        return buffer.toString()
    }
}
