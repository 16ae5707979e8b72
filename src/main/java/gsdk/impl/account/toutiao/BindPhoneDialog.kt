/*
 * Binds a phone to the current account through a dialog whose fields show() and bindViews() fill
 * in. show() builds and opens the dialog, and bindViews() runs once the view is shown to look up
 * the inputs, the timer and the click targets, so clicks only reach onClick after it. Sending a
 * code checks the phone, then asks SmsCodeSender for a BIND_SCENE code and starts the countdown
 * once it is sent. bind() checks the phone and the code and calls AccountBindRepositoryImpl, and
 * each outcome goes through report(), which picks ErrorReporter or EventBus by inUserCenter.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.account.toutiao.account.api.AccountManageEvent
import com.bytedance.ttgame.module.account.toutiao.account.api.AccountManageResult
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse
import com.bytedance.ttgame.sdk.module.account.utils.CustomCountDownTimer
import com.bytedance.ttgame.sdk.module.account.utils.PhoneCheckRelatedWrapper
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper
import com.bytedance.ttgame.sdk.module.ui.NBDialog
import com.bytedance.ttgame.sdk.module.ui.nbDialog
import org.greenrobot.eventbus.EventBus

/**
 * Binds a phone to the current (guest) account: the phone gets an SMS code, and the phone with its
 * code binds it. The outcome goes to the bind panel's caller as an AccountManageEvent: type 0 for
 * a bind, type 3 with result type 19 when the panel is closed. Opened from the user center (an
 * account upgrade), it goes to the user center's caller instead, as its other binds do.
 */
class BindPhoneDialog {
    private var dialog: NBDialog? = null
    private var activity: Activity? = null
    private var mobileEdit: EditText? = null
    private var codeEdit: EditText? = null
    private var countDownTimer: CustomCountDownTimer? = null
    private var inUserCenter = false

    fun show(ctx: Activity, args: Bundle = Bundle()) {
        activity = ctx
        // Only an explicit true flag makes the dialog independent, so the default empty Bundle
        // leaves inUserCenter true and results go to ErrorReporter.
        inUserCenter = !args.getBoolean("is_independent_open_bind_mobile")
        dialog = nbDialog {
            element {
                setContext(ctx)
                setLayout(R.layout.fragment_link_phone)
                setBundle(args)
                setForceWidthHeight(true)
            }
            setOnViewShow { bindViews(it) }
            setOnClick { it?.let { view -> onClick(view) } }
            // Every dismissal, including the one after a bind, cancels the countdown so it stops
            // updating the send-code view.
            setOnDismiss { countDownTimer?.cancel() }
            // Back acts as the close button, reporting the closure, and returns true to consume
            // the press.
            setOnBackPressed {
                close()
                true
            }
        }
        dialog?.show()
    }

    private fun bindViews(view: View) {
        mobileEdit = view.findViewById(R.id.et_mobile)
        codeEdit = view.findViewById(R.id.et_code)
        val sendCode = view.findViewById<TextView>(R.id.send_code)
        // A 60000 ms countdown ticking every 1000 ms, so 60 ticks, drives the send-code view
        // between sends.
        countDownTimer = CustomCountDownTimer(60000L, 1000L, sendCode)
        // The dialog itself is set as the click listener, and clicks reach onClick through the
        // setOnClick handler in show().
        listOf(R.id.img_back, R.id.img_close, R.id.send_code, R.id.btn_ok).forEach { view.findViewById<View>(it)?.setOnClickListener(dialog) }
    }

    /**
     * Spaces are dropped before every check and send, so 138 0000 0000 becomes 13800000000.
     */
    private fun phone(): String = mobileEdit?.text.toString().replace(" ", "")

    private fun onClick(view: View) {
        when (view.id) {
            R.id.img_back, R.id.img_close -> close()
            R.id.send_code -> {
                if (!PhoneCheckRelatedWrapper.isPhoneNumber(phone())) {
                    toast(activity?.getString(R.string.gsdk_account_phone_number_error))
                    return
                }
                SmsCodeSender.send(activity, phone(), object : SmsCodeSender.SmsCodeCallback {
                    override fun onSuccess() {
                        countDownTimer?.start()
                    }

                    override fun onFailure(e: GSDKError) = toast(e.message)

                    override fun codeType(): Int = BIND_SCENE
                })
            }
            R.id.btn_ok -> bind()
        }
    }

    private fun bind() {
        val code = codeEdit?.text.toString().trim()
        if (!PhoneCheckRelatedWrapper.isPhoneNumber(phone())) {
            toast(activity?.getString(R.string.gsdk_account_phone_number_error))
            return
        }
        // A trimmed code shorter than 4 characters, such as 123, is rejected before any request.
        if (code.length < 4) {
            toast(activity?.getString(R.string.gsdk_account_verification_code_error))
            return
        }
        val input = HashMap<String, Any>()
        // With no current user an empty token is sent.
        input["token"] = AccountResponseManager.getInstance().userInfo?.token ?: ""
        input["mobile"] = phone()
        input["code"] = code
        input["bind_type"] = 2
        LoadingDialogHelper.show(activity)
        AccountBindRepositoryImpl().bindWithCallback(input, object : ICallback<UserInfoResponse> {
            override fun onSuccess(response: UserInfoResponse) {
                LoadingDialogHelper.dismiss()
                UserInfoSaver().save(response.data)
                report(GSDKError(0, response.message), AccountManageEvent.OPEN_BIND_PHONE_TYPE, AccountManageEvent.SUCCESS)
                // The dialog closes only after a successful bind is saved and reported.
                dialog?.dismiss()
            }

            override fun onFailed(response: UserInfoResponse?) {
                LoadingDialogHelper.dismiss()
                val error = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!.convertError(response)
                // Outside the user center a failure is only toasted and the dialog stays open for
                // another try, while the user center's caller also gets a FAILED report.
                if (inUserCenter) {
                    report(error, AccountManageEvent.OPEN_BIND_PHONE_TYPE, AccountManageEvent.FAILED)
                }
                toast(error.message)
            }
        })
    }

    /** Closing the panel ends the bind flow for its caller. */
    private fun close() {
        // Closing always reports code -102801 with operation type 19, even after a failed bind.
        report(GSDKError(-102801, activity?.getString(R.string.gsdk_account_cancel)), PANEL_CLOSED_TYPE, AccountManageEvent.CLOSE_BIND_MOBILE_TYPE)
        dialog?.dismiss()
    }

    private fun report(error: GSDKError, type: Int, eventType: Int) {
        if (inUserCenter) {
            // The eventType argument is unused here, because the user center always gets event
            // type 5 with the operation type.
            ErrorReporter.reportError(type, 5, error)
            return
        }
        val result = AccountManageResult()
        result.gsdkError = error
        result.type = type
        EventBus.getDefault().post(AccountManageEvent(result, eventType))
    }

    private fun toast(text: String?) = GAccountToast.newBuilder(activity, text)

    companion object {
        /** The passport scene of a code that binds a phone. */
        const val BIND_SCENE = 8
        const val PANEL_CLOSED_TYPE = 19
    }
}
