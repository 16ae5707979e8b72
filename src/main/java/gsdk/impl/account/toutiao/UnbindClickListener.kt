/*
 * Handles the unbind button on the account manager dialog: it tracks the tap, shows a loading
 * dialog and sends a passport request keyed by the current account's passport uid. On success, the
 * callback passes the unbind type, the message, the platform's user type and the result code to
 * the dialog's unbindAccount. On failure, it dismisses the loading dialog, settles an error
 * message, builds a toast, reports the error and tracks a failed unbind result. The message and
 * result code are read from the shared Ref holders when the callback runs, so values written there
 * after construction are the ones used.
 */
package gsdk.impl.account.toutiao

import android.text.TextUtils
import com.bytedance.sdk.account.api.call.b
import com.bytedance.sdk.account.api.callback.ah
import com.bytedance.sdk.account.api.response.aj
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper
import com.bytedance.ttgame.sdk.module.ui.OnClickListener
import kotlin.jvm.internal.Ref

/**
 * Unbind click listener
 */
internal class UnbindClickListener(
    private val pageLevel: Int,
    private val pageName: String,
    private val dialog: AccountManagerDialog,
    private val unbindType: Int,
    private val messageRef: Ref.ObjectRef<String>,
    private val platform: Platform,
    private val resultCodeRef: Ref.IntRef
) : OnClickListener {
    override fun onClicked() {
        LoginEventTracker.trackAction(
            pageLevel,
            pageName,
            "unbind",
            dialog.getCurrentAccount()!!.userType
        )
        // The dialog must still have an activity and a current account here, because both are
        // forced with !!.
        val activity = dialog.getActivity()!!
        LoadingDialogHelper.show(activity)
        LoginEventTracker.trackUnbindStart()
        PassportApi.instance.requestStatus(dialog.getCurrentAccount()!!.passportUid.toString(), object : ah() {
            // Override a routes the response and its result code to the error path, and g routes
            // the response to the success path; each casts the response to aj.
            override fun a(
                baseApiResponse: b?,
                resultCode: Int
            ) = onUnbindError(
                baseApiResponse as aj?,
                resultCode
            )

            override fun g(baseApiResponse: b?) {
                onUnbindSuccess(baseApiResponse as aj?)
            }

            private fun onUnbindSuccess(response: aj?) {
                dialog.unbindAccount(
                    unbindType,
                    messageRef.element,
                    LoginPlatformUtil.getUserType(platform),
                    resultCodeRef.element
                )
            }

            private fun onUnbindError(baseApiResponse: aj?, resultCode: Int) {
                LoadingDialogHelper.dismiss()
                var errMsg: String? = baseApiResponse?.i

                // -1005 is treated as a network failure
                if (baseApiResponse != null && baseApiResponse.g == -1005) {
                    // For example, a g of -1005 with an empty i yields the localized network error
                    // text, while a non-empty i is kept as it is.
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = dialog.getString(R.string.gsdk_account_network_error)
                    }
                }
                GAccountToast.newBuilder(dialog.getActivity(), errMsg)
                ActionLogger.errorLogger.reportError(
                    -100999,
                    resultCodeRef.element,
                    5,
                    baseApiResponse
                )
                // The error code falls back to 0 when there is no response, and the platform name
                // is converted from its passport form.
                LoginEventTracker.trackUnbindResult(
                    false,
                    baseApiResponse?.g ?: 0,
                    errMsg,
                    LoginPlatformUtil.getPlatformNameByPassportPlatformName(platform.platformName),
                    "unbind"
                )
            }
        })
    }
}
