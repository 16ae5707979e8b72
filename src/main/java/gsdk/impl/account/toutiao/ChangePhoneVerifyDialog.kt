/*
 * Shows a dialog that asks the user to confirm a phone-number change with an SMS verification
 * code, then opens ChangeBindPhoneDialog. show builds the NBDialog, and its view-show callback
 * runs bindViews, which looks up the widgets, makes the dialog their click listener, attaches the
 * input watcher and creates the resend countdown. Each click is then dispatched by id in
 * handleClick. Tapping send records startTimeMillis, which the input, send and verify reports use
 * to measure elapsed time. A successful verification passes the returned ticket and this page's
 * level to the next dialog, and dismissing cancels the countdown.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.module.webview.api.IWebViewService
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants
import com.bytedance.ttgame.sdk.module.account.utils.CustomCountDownTimer
import com.bytedance.ttgame.sdk.module.ui.HyperlinkClickableSpan
import com.bytedance.ttgame.sdk.module.ui.NBDialog
import com.bytedance.ttgame.sdk.module.ui.clearAllDialog
import com.bytedance.ttgame.sdk.module.ui.nbDialog

/**
 * Holds the state for one showing. The view fields stay null until bindViews runs, so the handlers
 * reach them through safe calls.
 */
class ChangePhoneVerifyDialog {

    /**
     * Assigned in show. Its bundle and arguments carry the args passed to show, and it is the
     * click listener for every button.
     */
    private var dialog: NBDialog? = null
    /**
     * Set in show, and it is the same object that bindViews later stores in hostActivity.
     */
    private var activity: Activity? = null

    private var backButton: ImageView? = null
    private var closeButton: ImageView? = null
    private var tipText: TextView? = null
    private var codeInput: EditText? = null
    private var sendCodeView: TextView? = null
    private var nextButton: Button? = null
    private var clearButton: ImageView? = null
    private var encounterView: TextView? = null

    /**
     * Created in bindViews and used only by the next-step verification call.
     */
    private var accountApi: com.bytedance.sdk.account.api.i? = null
    private var hostActivity: Activity? = null
    /**
     * Started only after a code send succeeds, and cancelled in onDismiss.
     */
    private var countDownTimer: CustomCountDownTimer? = null

    private val logTag = "NBAuthenticationInChangePhoneDialog"
    // One level deeper than the page that opened this dialog
    private val pageLevelLazy = lazy { 1 + (dialog?.bundle?.getInt("page_level") ?: 0) }
    /**
     * Starts at construction time and is reset on each send tap. Elapsed times are therefore
     * measured from the latest send, or from construction if no code was sent.
     */
    private var startTimeMillis: Long = System.currentTimeMillis()
    /**
     * Makes reportCodeInput fire at most once per dialog instance, on the first input that enables
     * the next button.
     */
    private var reportPending: Boolean = true
    private val pageName: String = "usercenter_verify_phone"

    /**
     * The args are expected to carry "phone" for the tip text and "page_level" for pageLevel. An
     * empty default bundle gives a page level of 1.
     */
    fun show(ctx: Activity, args: Bundle = Bundle()) {
        activity = ctx
        dialog = nbDialog {
            element {
                setContext(ctx)
                setLayout(R.layout.fragment_usercenter_authentication_change_phone)
                setBundle(args)
                setForceWidthHeight(true)
            }
            setOnViewShow { root ->
                bindViews(ctx, root)
            }
            setOnDismiss {
                onDismiss()
            }
            // Page-show is reported only when the callback signals that the dialog is showing.
            setOnDialogShow { isShowing ->
                if (isShowing) {
                    reportPageShow()
                }
            }
            setOnClick { v ->
                v?.let { handleClick(it) }
            }
            // Records the system back press as a page click, then returns false to NBDialog.
            setOnBackPressed {
                LoginLogger.d(logTag, "onBackPressed")
                LoginEventTracker.reportPageClick(pageLevel, pageName, "android_system_back", AccountResponseManager.getInstance().userInfo.userType)
                false
            }
        }
        dialog?.show()
    }

    /**
     * Read on first use, after dialog has been assigned. For example, a page_level of 2 in the
     * bundle gives 3.
     */
    private val pageLevel: Int
        get() = pageLevelLazy.value

    private fun bindViews(host: Activity, view: View) {
        hostActivity = host
        val phone = dialog?.arguments?.getString("phone")

        backButton = view.findViewById(R.id.img_back)
        backButton!!.setOnClickListener(dialog)
        closeButton = view.findViewById<ImageView?>(R.id.img_close)?.apply {
            setOnClickListener(dialog)
        }

        tipText = view.findViewById(R.id.tv_bind_tip)
        // The tip string comes from the main service's application context rather than from the
        // host activity. The phone number is filled into its format placeholder.
        val mainService = ModuleManager.getService(IMainInternalService::class.java)!!
        val resources = mainService.appContext!!.resources!!
        val tip = resources.getString(R.string.gsdk_account_authentication_change_phone_tips)
        tipText?.text = String.format(tip, phone)

        codeInput = view.findViewById(R.id.et_code)
        // The watcher reads nextButton and clearButton only when the text changes, so attaching it
        // before they are looked up is fine.
        bindCodeWatcher()

        sendCodeView = view.findViewById<TextView?>(R.id.send_code)?.apply {
            setOnClickListener(dialog)
        }
        nextButton = view.findViewById<Button?>(R.id.btn_next_step)?.apply {
            setOnClickListener(dialog)
        }
        clearButton = view.findViewById<ImageView?>(R.id.img_clear)?.apply {
            setOnClickListener(dialog)
        }
        encounterView = view.findViewById<TextView?>(R.id.tv_encounter_problems)?.apply {
            setOnClickListener(dialog)
        }

        // Called after encounterView is found, because the method writes the span into it.
        setupContactLink()
        accountApi = com.bytedance.sdk.account.impl.d.a()
        // Counts down 60000 ms in 1000 ms steps (60 ticks) on the send-code view.
        countDownTimer = CustomCountDownTimer(
            60000L,
            1000L,
            sendCodeView
        )
    }

    private fun bindCodeWatcher() {
        codeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // For example, typing "1" enables next, shows the clear icon and, the first time only,
            // reports the time since startTimeMillis. Clearing back to "" disables next and hides
            // the icon without reporting again.
            override fun afterTextChanged(s: Editable?) {
                if (nextButton != null) {
                    nextButton?.isEnabled = s.toString().isNotEmpty()
                }
                if (nextButton?.isEnabled == true && reportPending) {
                    reportPending = false
                    LoginEventTracker.reportCodeInput(0, "change_phone_verification", System.currentTimeMillis() - startTimeMillis)
                }
                if (s.toString().isEmpty()) {
                    clearButton?.visibility = View.GONE
                } else {
                    clearButton?.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun reportPageShow() {
        LoginEventTracker.reportPageShow(pageLevel, pageName, AccountResponseManager.getInstance().userInfo.userType)
    }

    private fun onDismiss() {
        countDownTimer?.cancel()
    }

    private fun handleClick(view: View) {
        when (view.id) {
            R.id.img_back -> {
                LoginEventTracker.reportPageClick(pageLevel, pageName, "back", AccountResponseManager.getInstance().userInfo.userType)
                dialog?.dismiss()
            }
            // Reports the close click, then clears all dialogs through clearAllDialog, not just
            // this one.
            R.id.img_close -> {
                LoginEventTracker.reportPageClick(pageLevel, pageName, "close", AccountResponseManager.getInstance().userInfo.userType)
                ErrorReporter.report(-102801, 19, 5, "")
                clearAllDialog()
            }
            // The loading overlay shown here is dismissed in both callbacks. Only success starts
            // the resend countdown.
            R.id.send_code -> {
                startTimeMillis = System.currentTimeMillis()
                LoadingDialogHelper.show(hostActivity)
                LoginEventTracker.reportPageClick(pageLevel, pageName, "send_verification", AccountResponseManager.getInstance().userInfo.userType)
                LoginEventTracker.reportSendCode("change_phone_verification")
                SmsCodeSender.send(activity, "", object : SmsCodeSender.SmsCodeCallback {
                    override fun onFailure(e: GSDKError) {
                        LoadingDialogHelper.dismiss()
                        LoginEventTracker.reportSendCodeFailure(e, "change_phone_verification", System.currentTimeMillis() - startTimeMillis)
                        GAccountToast.newBuilder(hostActivity, e.message)
                    }

                    override fun onSuccess() {
                        LoadingDialogHelper.dismiss()
                        LoginEventTracker.reportSendCodeSuccess(System.currentTimeMillis() - startTimeMillis, "change_phone_verification")
                        countDownTimer?.start()
                    }

                    // The same code type, 33, is passed to the verification call in the next-step
                    // branch.
                    override fun codeType(): Int {
                        return 33
                    }
                })
            }
            // For example, "123" has length 3, so an error toast appears and handleClick returns
            // before any loading or request. "1234" goes on to verification.
            R.id.btn_next_step -> {
                val trim = codeInput?.text.toString()
                // Codes shorter than four characters are rejected before any request
                if (trim.length < 4) {
                    activity?.let {
                        val service = ModuleManager.getService(IMainInternalService::class.java)
                        // The message stays null if the main service or its application context is
                        // unavailable.
                        var error: String? = null
                        if (service != null) {
                            val appContext = service.appContext
                            if (appContext != null) {
                                error = appContext.getString(R.string.gsdk_account_verification_code_error)
                            }
                        }
                        GAccountToast.newBuilder(it, error)
                        return
                    }
                }

                LoadingDialogHelper.show(hostActivity)
                LoginEventTracker.reportPageClick(pageLevel, pageName, "next", AccountResponseManager.getInstance().userInfo.userType)
                LoginEventTracker.reportVerifyCode(System.currentTimeMillis() - startTimeMillis)
                // Sends the entered code with code type 33. The result arrives in one of the two
                // callback overrides below.
                accountApi?.a(trim, 33, true,
                    object : com.bytedance.sdk.account.mobile.thread.call.aa() {
                        override fun a(response: com.bytedance.sdk.account.api.call.i?) {
                            LoadingDialogHelper.dismiss()
                            // Only a response that meets this condition leads to the next dialog.
                            // A null or any other response goes to the error branch.
                            if (response != null && response.d && response.g == 0) {
                                LoginEventTracker.reportVerifyCodeSuccess(System.currentTimeMillis() - startTimeMillis)
                                if (hostActivity != null) {
                                    val activity = hostActivity
                                    // Skips opening the next dialog when the host activity is
                                    // already finishing.
                                    if (activity == null || !activity.isFinishing) {
                                        val args = Bundle()
                                        args.putString("ticket", response.e())
                                        // Forwards this dialog's own level as the page level of
                                        // ChangeBindPhoneDialog.
                                        args.putInt("page_level", pageLevel)
                                        val nbDialog = ChangeBindPhoneDialog()
                                        nbDialog.show(hostActivity!!, args)
                                    }
                                }
                            } else {
                                // The passport response is converted to a GSDKError-style message,
                                // reported with source "passport", and shown as a toast.
                                val service = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
                                val bugMessage = service.convertPassportError(response)
                                LoginEventTracker.reportVerifyCodeFailure(bugMessage, System.currentTimeMillis() - startTimeMillis, "passport")
                                GAccountToast.newBuilder(hostActivity, bugMessage.message)
                            }
                        }

                        // The failure callback ignores errorCode and builds the message from the
                        // response alone, in the same way as the error branch above.
                        override fun a(response: com.bytedance.sdk.account.api.call.i?, errorCode: Int) {
                            LoadingDialogHelper.dismiss()
                            val service = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
                            val bugMessage = service.convertPassportError(response)
                            LoginEventTracker.reportVerifyCodeFailure(bugMessage, System.currentTimeMillis() - startTimeMillis, "passport")
                            GAccountToast.newBuilder(hostActivity, bugMessage.message)
                        }
                    }
                )
            }
            // Emptying the field triggers the watcher, which disables next and hides the clear
            // icon.
            R.id.img_clear -> codeInput?.setText("")
        }
    }

    /**
     * Turns the contact-customer-service part of the help text into a clickable link. It returns
     * early when there is no activity or the activity is finishing.
     */
    private fun setupContactLink() {
        val ctx = activity
        if (ctx == null || ctx.isFinishing) return

        val fullText = activity!!.resources.getString(R.string.gsdk_encounter_problems_contact_customer)
        val hyperlinkText = activity!!.resources.getString(R.string.gsdk_account_contact_service)
        val sb = Spannable.Factory.getInstance().newSpannable(fullText)
        val onServiceClick = View.OnClickListener { view ->
            onCustomerServiceClick(view)
        }
        val color = ModuleManager.getService(ICoreInternalService::class.java)!!.appContext
            .resources
            .getColor(R.color.gsdk_base_color_86909C)
        val span = HyperlinkClickableSpan(onServiceClick, color)
        // The span covers the first occurrence of the link text within the full sentence.
        val indexOf = fullText.indexOf(hyperlinkText)
        sb.setSpan(span, indexOf, indexOf + hyperlinkText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        encounterView?.text = sb
        encounterView?.movementMethod = LinkMovementMethod.getInstance()
        // A highlight color of 0 is transparent, so tapping the link leaves no highlight.
        encounterView?.highlightColor = 0
    }

    /**
     * Reports the customer-service click, then opens the customer-service URL in a web view titled
     * from resources. Nothing opens if the web view service is not registered.
     */
    private fun onCustomerServiceClick(v: View) {
        val userType = AccountResponseManager.getInstance().userInfo.userType
        LoginEventTracker.reportPageClick(pageLevel, pageName, "customer_service", userType)

        ModuleManager.getService(IWebViewService::class.java)?.let { service ->
            val context = ModuleManager.getAppContext()!!
            service.showWebView(activity, context.resources.getString(R.string.gsdk_account_customer_service), AccountConstants.ACCOUNT_LOG_OFF_SERVICE_URL)
        }
    }
}
