package gsdk.impl.account.DEFAULT

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.sdk.module.core.internal.ServerErrorCodeMapping

/**
 * The errors of the link flows: a server code keeps the raw code as extra code; -103001 no answer,
 * -100001 an authorization the user cancelled, -100999 a failed one, -105999 a client failure.
 */
class ErrorFactory {
    companion object {
        private fun text(resId: Int): String = ModuleManager.getAppContext()?.getString(resId) ?: ""

        fun success(): GSDKError = GSDKError(0, "success")

        fun serverError(code: Int, message: String?): GSDKError =
            GSDKError(ServerErrorCodeMapping.convertServerErrorCode(code), message, code, message)

        fun networkError(): GSDKError = GSDKError(-103001, text(R.string.gsdk_account_network_error))

        fun messageError(message: String?): GSDKError = GSDKError(-105999, message, -105999, message)

        fun authError(isCancel: Boolean, code: String?, message: String?): GSDKError =
            if (isCancel) GSDKError(-100001, text(R.string.gsdk_account_link_cancel), -100001, message)
            else GSDKError(-100999, message, code?.toIntOrNull() ?: -100999, message)

        fun serviceUnavailableError(): GSDKError = GSDKError(-105999, text(R.string.gsdk_account_client_error), -105999, "service unavailable")
    }
}
