/*
 * Runs a dialog where the user links a phone number to the current account by entering the number
 * and an SMS code. show builds an NBDialog from a layout, and once the views appear initViews
 * wires them up, with the dialog itself as the click listener that routes into onViewClick. A
 * send-code click checks the number, requests a code using template and channel ids from cloud
 * config, and starts a 60-second countdown on success. A confirm click checks the number and the
 * code length, posts them to a check_code endpoint, and hands an accepted ticket to LinkService.
 * Every outcome, including cancel through close or back, is posted as a LinkResult on the default
 * EventBus.
 */
package gsdk.impl.account.DEFAULT

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ttgame.account.R
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.link.LinkResult
import com.bytedance.ttgame.module.account.link.LinkService
import com.bytedance.ttgame.module.account.link.ScopeInfo
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.webview.api.IWebViewService
import com.bytedance.ttgame.sdk.module.account.api.ITTAccountService
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants
import com.bytedance.ttgame.sdk.module.account.utils.CustomCountDownTimer
import com.bytedance.ttgame.sdk.module.account.utils.PhoneCheckRelatedWrapper
import com.bytedance.ttgame.sdk.module.ui.HyperlinkClickableSpan
import com.bytedance.ttgame.sdk.module.ui.NBDialog
import com.bytedance.ttgame.sdk.module.ui.allDialogSize
import com.bytedance.ttgame.sdk.module.ui.clearAllDialog
import com.bytedance.ttgame.sdk.module.ui.nbDialog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * One instance per shown dialog; the lazy fields below are computed once, so a second show on the
 * same instance keeps the first bundle's values.
 */
class LinkPhoneDialog {

    private val logTag = "NBLinkPhoneDialog"
    private val pageName = "usercenter_account_management_link_phone"
    /**
     * Sent with both the send-code and check-code requests; smsScene goes only with the send-code
     * request.
     */
    private val appId = 999
    private val smsScene = 99
    private var dialog: NBDialog? = null
    private var activity: Activity? = null
    private var backButton: ImageView? = null
    private var closeButton: ImageView? = null

    private var mobileInput: EditText? = null
    private var codeInput: EditText? = null
    private var sendCodeButton: TextView? = null
    private var confirmButton: Button? = null
    private var problemsText: TextView? = null

    /**
     * Shared by both text watchers, so a change in either input re-evaluates both inputs, their
     * clear icons and the confirm button.
     */
    private var clearButtons = HashMap<EditText?, ImageView?>()
    private var clearMobileButton: ImageView? = null
    private var clearCodeButton: ImageView? = null

    private var countDownTimer: CustomCountDownTimer? = null
    /**
     * Stays true until the first time both inputs are non-empty, so the input-complete event is
     * logged at most once per instance.
     */
    private var pendingViewLog = true
    /**
     * Reset on each send-code click; verification and input-complete timings are measured from it,
     * and before any click it holds the construction time.
     */
    private var lastActionTime = System.currentTimeMillis()

    /**
     * Lazy values read the dialog's bundle, so their first read must come after show assigns
     * dialog, or the null-dialog default is cached for good.
     */
    private val fromUserCenter: Boolean by lazy {
        dialog?.bundle?.getBoolean("from_usercenter") ?: false
    }

    /**
     * One deeper than the caller's level, e.g. page_level 2 gives 3; a missing key reads as 0 and
     * gives 1, and a null dialog also gives 1.
     */
    private val pageLevel: Int by lazy {
        dialog?.bundle?.getInt("page_level")?.plus(1) ?: 1
    }

    private val modifyLinkMobile: Boolean by lazy {
        dialog?.bundle?.getBoolean("modify_link_mobile") ?: false
    }

    /**
     * userType of the current account user, or 0 when the account service or its userInfo is
     * absent.
     */
    private val channelType: Int by lazy {
        var ttUserType = 0
        ModuleManager.getService(ITTAccountService::class.java)?.userInfo?.let {
            ttUserType = it.userType
        }
        ttUserType
    }

    /**
     * Read once at construction; both request URLs are built by appending an endpoint path to this
     * base.
     */
    private val accountBsdkUrl: String? = ModuleManager.getService(IRetrofitService::class.java)?.accountBsdkUrl

    /**
     * args defaults to an empty bundle, in which case every lazy bundle value falls back to its
     * default.
     */
    fun show(ctx: Activity, args: Bundle = Bundle()) {
        this.activity = ctx
        this.dialog = nbDialog {
            element {
                setContext(ctx)
                setLayout(R.layout.fragment_link_phone)
                setBundle(args)
            }
            setOnViewShow {
                initViews(ctx, it)
            }
            setScreenOrientation(ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.screenOrientation)
            // Stops the resend countdown whenever the dialog goes away.
            setOnDismiss {
                cancelCountDown()
            }
            // The page view is only logged when the callback flag is true.
            setOnDialogShow {
                if (it) {
                    sendPageView()
                }
            }
            setOnClick {
                onViewClick(it ?: return@setOnClick)
            }
            // Posts a cancel result only when at most one dialog is open; with other dialogs
            // beneath, back leaves without reporting.
            setOnBackPressed {
                LoginLogger.d(logTag, "onBackPressed")
                if (allDialogSize <= 1) {
                    val linkResult = LinkResult().apply {
                        val cancelText =
                            ModuleManager.getService(IMainInternalService::class.java)?.appContext?.getString(R.string.gsdk_account_link_cancel)
                        // Same cancel code and localized text as the close button uses.
                        gsdkError = GSDKError(-100001, cancelText)
                    }
                    EventBus.getDefault().post(linkResult)
                }
                return@setOnBackPressed false
            }
        }
        dialog?.show()
    }

    /**
     * These wrappers just return the lazy values; the nested callback's companion also reads
     * channel type and modify flag through them.
     */
    private fun resolveFromUserCenter() = fromUserCenter

    private fun resolvePageLevel() = pageLevel

    private fun resolveModifyLinkMobile() = modifyLinkMobile

    private fun resolveChannelType() = channelType

    /**
     * The back icon is hidden unless the dialog was opened from the user center.
     */
    private fun initViews(activity: Activity, it: View) {
        backButton = it.findViewById(R.id.img_back)
        backButton?.setOnClickListener(dialog)
        if (!resolveFromUserCenter()) {
            backButton?.visibility = View.GONE
        }

        closeButton = it.findViewById(R.id.img_close)
        closeButton?.setOnClickListener(dialog)

        mobileInput = it.findViewById(R.id.et_mobile)
        codeInput = it.findViewById(R.id.et_code)
        codeInput?.setOnClickListener(dialog)
        sendCodeButton = it.findViewById(R.id.send_code)
        sendCodeButton?.setOnClickListener(dialog)
        confirmButton = it.findViewById(R.id.btn_ok)
        confirmButton?.setOnClickListener(dialog)
        clearMobileButton = it.findViewById(R.id.img_clear_mobile)
        clearMobileButton?.setOnClickListener(dialog)
        clearCodeButton = it.findViewById(R.id.img_clear_code)
        clearCodeButton?.setOnClickListener(dialog)

        // Keys are the inputs and values their clear icons; the watchers walk this map on every
        // text change.
        clearButtons[mobileInput] = clearMobileButton
        clearButtons[codeInput] = clearCodeButton

        mobileInput?.addTextChangedListener(PhoneTextWatcher(mobileInput!!, clearButtons))
        codeInput?.addTextChangedListener(PhoneTextWatcher(codeInput!!, clearButtons))

        problemsText = it.findViewById(R.id.tv_encounter_problems)
        setupProblemsLink()

        // 60,000 ms total at 1,000 ms ticks, bound to the send-code button; it is only started
        // after a code is sent successfully.
        countDownTimer = CustomCountDownTimer(60 * 1000, 1000, sendCodeButton)
    }

    private fun sendPageView() {
        AppLogEventUtils.sendUserCenterPageView(
            resolvePageLevel(),
            pageName,
            resolveChannelType()
        )
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    /**
     * Dispatches on the clicked view's id.
     */
    private fun onViewClick(it: View) {
        when (it.id) {
            // Back only dismisses this dialog and posts no LinkResult.
            R.id.img_back -> {
                AppLogEventUtils.sendUserCenterButtonClick(
                    resolvePageLevel(),
                    pageName,
                    "back",
                    resolveChannelType()
                )
                dialog?.dismiss()
            }

            // Close clears every open dialog first, then logs and posts the cancel result.
            R.id.img_close -> {
                clearAllDialog()
                AppLogEventUtils.sendUserCenterButtonClick(
                    resolvePageLevel(),
                    pageName,
                    "close",
                    resolveChannelType()
                )
                val linkResult = LinkResult().apply {
                    val cancelText =
                        ModuleManager.getService(IMainInternalService::class.java)?.appContext?.getString(R.string.gsdk_account_link_cancel)
                    gsdkError = GSDKError(-100001, cancelText)
                }
                EventBus.getDefault().post(linkResult)
            }

            R.id.img_clear_mobile -> {
                mobileInput?.setText("")
            }

            R.id.img_clear_code -> {
                codeInput?.setText("")
            }

            // The timer reset happens before validation, so even a rejected attempt restarts the
            // timing.
            R.id.send_code -> {
                lastActionTime = System.currentTimeMillis()
                val phoneNumber = mobileInput?.text.toString()
                // Only the check uses the stripped form, e.g. " 138 0013 8000" becomes
                // "13800138000"; the untouched text is what gets sent on.
                if (!PhoneCheckRelatedWrapper.isPhoneNumber(phoneNumber.trim { it <= ' ' }.replace(" ", ""))) {
                    val errorText =
                        ModuleManager.getService(IMainInternalService::class.java)!!.appContext.getString(R.string.gsdk_account_phone_number_error)
                    // The error toast is only raised while the dialog is showing.
                    dialog?.takeIf { it.isShowing }?.let {
                        GAccountToast.newBuilder(activity, errorText)
                    }
                    return
                }
                AppLogEventUtils.sendUserCenterButtonClick(
                    resolvePageLevel(),
                    pageName,
                    "send_verification",
                    resolveChannelType()
                )
                sendSmsCode(phoneNumber)
            }

            R.id.btn_ok -> {
                val phoneNumber = mobileInput?.text.toString()
                val code = codeInput?.text.toString()

                if (!PhoneCheckRelatedWrapper.isPhoneNumber(phoneNumber.trim { it <= ' ' }.replace(" ", ""))) {
                    val errorText =
                        ModuleManager.getService(IMainInternalService::class.java)!!.appContext.getString(R.string.gsdk_account_phone_number_error)
                    dialog?.takeIf { it.isShowing }?.let {
                        GAccountToast.newBuilder(activity, errorText)
                    }
                    return
                }
                // Codes shorter than 4 characters, e.g. "123", are rejected here, but only when an
                // activity is set.
                if (code.length < 4 && activity != null) {
                    GAccountToast.newBuilder(
                        activity,
                        ModuleManager.getService(IMainInternalService::class.java)?.appContext?.getString(
                            R.string.gsdk_account_verification_code_error
                        )
                    )
                    return
                }
                AppLogEventUtils.sendUserCenterButtonClick(
                    resolvePageLevel(),
                    pageName,
                    "confirm",
                    resolveChannelType()
                )
                // Marks the bind start; later fail or success events report time measured from
                // checkSmsCode's own start time.
                AppLogEventUtils.sendUserCenterACCADMBindStart(2, 2)

                checkSmsCode(activity, phoneNumber, code)
            }
        }
    }

    /**
     * The loading dialog stays up through the check and, on acceptance, through link auth, and is
     * dismissed in the failure branch or in onLinkAuthResult.
     */
    private fun checkSmsCode(activity: Activity?, phoneNumber: String, code: String) {
        val startTime = System.currentTimeMillis()
        LoadingDialogHelper.show(activity)
        val url = accountBsdkUrl + "notify/sms/check_code"
        // Passes the check URL, the number as typed, appId, the code, and a callback carrying the
        // start time and this dialog.
        com.bytedance.bdturing.a_2.a().a(
            url,
            phoneNumber,
            appId,
            code,
            CheckCodeCallback(startTime, activity, this)
        )
    }

    /**
     * A nested class that holds its dialog explicitly as owner, which is how the companion handler
     * reaches the dialog's state.
     */
    private class CheckCodeCallback(
        private val startTime: Long,
        private val activity: Activity?,
        private val owner: LinkPhoneDialog
    ) : com.bytedance.bdturing.sms.a_2 {
        // Receives the check_code response; code 0 means the SMS code was accepted
        override fun a(jsonObject: JSONObject?) {
            // With org.json, optInt returns 0 for a missing field, so a response lacking a code
            // field is also taken as accepted.
            if (jsonObject != null && jsonObject.optInt("code") == 0) {
                val scopeInfo = ScopeInfo().apply {
                    platformCode = 2
                }
                // Null when data is absent; an empty string when data lacks a ticket.
                val ticket = jsonObject.optJSONObject("data")?.optString("ticket")
                LinkService().startGSDKLinkAuth(scopeInfo, ticket, startTime) {
                    onLinkAuthResult(owner, activity, startTime, it)
                }
            } else {
                LoadingDialogHelper.dismiss()
                // A null response gives an empty message, and an empty message falls back to the
                // localized link-failed text.
                var error: String? = jsonObject?.optString("message") ?: ""
                if (error.isNullOrEmpty()) {
                    error =
                        ModuleManager.getService(IMainInternalService::class.java)?.appContext?.getString(R.string.gsdk_account_link_phone_failed)
                }
                // Carries -100999 and the server's code, e.g. a null response yields code -100999
                // with the localized fallback text.
                val gsdkError = GSDKError(
                    -100999,
                    error,
                    jsonObject?.optInt("code") ?: -100999,
                    error
                )
                AppLogEventUtils.sendUserCenterACCADMBindFail(
                    2,
                    2, gsdkError,
                    System.currentTimeMillis() - startTime
                )
                // The failure is toasted and posted, but the dialog stays open so the user can
                // retry.
                GAccountToast.newBuilder(activity, error)
                val linkResult = LinkResult().apply {
                    this.gsdkError = gsdkError
                }
                EventBus.getDefault().post(linkResult)
            }
        }

        companion object {
            /**
             * On success, dismisses loading, logs with the channel type, picks the toast text by
             * the modify flag, and dismisses only this dialog. On failure, logs the elapsed time
             * and toasts the error, leaving the dialog open.
             */
            fun onLinkAuthResult(
                dialog: LinkPhoneDialog,
                activity: Activity?,
                startTime: Long,
                linkResult: LinkResult
            ) {
                if (linkResult.gsdkError.isSuccess) {
                    LoadingDialogHelper.dismiss()
                    AppLogEventUtils.sendUserCenterACCADMBindSuccess(
                        2,
                        dialog.resolveChannelType()
                    )

                    val context = ModuleManager.getService(IMainInternalService::class.java)?.appContext
                    val successText = if (dialog.resolveModifyLinkMobile()) {
                        context?.getString(R.string.gsdk_account_success_modified)
                    } else {
                        context?.getString(R.string.gsdk_account_permit_link_auth_three_account_success)
                    }
                    GAccountToast.newBuilder(activity, successText)
                    dialog.dialog?.dismiss()
                } else {
                    LoadingDialogHelper.dismiss()
                    AppLogEventUtils.sendUserCenterACCADMBindFail(
                        2,
                        2, linkResult.gsdkError,
                        System.currentTimeMillis() - startTime
                    )
                    GAccountToast.newBuilder(activity, linkResult.gsdkError.message)
                }
                // Posted in both outcomes, so listeners always receive the final LinkResult.
                EventBus.getDefault().post(linkResult)
            }
        }
    }

    /**
     * Shows loading and logs a start event before requesting a code for the number as typed.
     */
    private fun sendSmsCode(phoneNumber: String) {
        LoadingDialogHelper.show(activity)
        AppLogEventUtils.phoneLinkGetVerificationStart()
        val url = accountBsdkUrl + "notify/sms/app/send_code"
        val ext = HashMap<String, Any?>()
        // The cloud value is turned into text and parsed as an Int for the template id.
        ext["template_id"] = ModuleManager.getService(ICloudService::class.java)?.fetchValue("sms_template_id").toString().toInt()
        com.bytedance.bdturing.a_2.a().a(
            url,
            activity,
            phoneNumber,
            getSmsChannelId(),
            appId,
            smsScene,
            0,
            ext,
            object : com.bytedance.bdturing.b {
                // Code sent successfully
                override fun b(code: Int, jsonObject: JSONObject?) {
                    // Dismisses loading, logs time since the send-code click, and starts the
                    // resend countdown.
                    LoadingDialogHelper.dismiss()
                    AppLogEventUtils.phoneLinkGetVerificationSuccess(
                        System.currentTimeMillis() - lastActionTime
                    )
                    countDownTimer?.start()
                }

                // Sending the code failed
                override fun a(code: Int, jsonObject: JSONObject?) {
                    LoadingDialogHelper.dismiss()

                    // Same fallback pattern as the check failure, using the send-code-failed text;
                    // the GSDKError carries the callback's code.
                    var error: String? = jsonObject?.optString("message") ?: ""
                    if (error.isNullOrEmpty()) {
                        error =
                            ModuleManager.getService(IMainInternalService::class.java)?.appContext?.getString(R.string.gsdk_account_send_code_failed)
                    }
                    val gsdkError = GSDKError(
                        -100999,
                        error,
                        code,
                        error
                    )
                    AppLogEventUtils.phoneLinkGetVerificationFail(
                        gsdkError,
                        System.currentTimeMillis() - lastActionTime
                    )

                    GAccountToast.newBuilder(activity, gsdkError.message)
                }
            }
        )
    }

    /**
     * Runs only with a live activity; it makes the contact-service phrase clickable inside the
     * full sentence.
     */
    private fun setupProblemsLink() {
        if (activity != null && !activity!!.isFinishing) {
            val fullText = activity!!.resources.getString(R.string.gsdk_encounter_problems_contact_customer)
            val clickableText = activity!!.resources.getString(R.string.gsdk_account_contact_service)

            val style = Spannable.Factory.getInstance().newSpannable(fullText)
            // The span covers the first occurrence of the clickable phrase, e.g. for "Problems?
            // Contact us" and "Contact us" it covers indices 10 to 20.
            style.setSpan(
                HyperlinkClickableSpan(
                    { onCustomerServiceClick(it) },
                    ModuleManager.getService(ICoreInternalService::class.java)!!.appContext.resources.getColor(R.color.gsdk_base_color_86909C)
                ),
                fullText.indexOf(clickableText),
                fullText.indexOf(clickableText) + clickableText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            problemsText?.text = style
            problemsText?.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight keeps a tap from leaving a colored background on the link.
            problemsText?.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Logs the click, then opens the customer-service page on the UI thread.
     */
    private fun onCustomerServiceClick(it: View) {
        AppLogEventUtils.sendUserCenterButtonClick(
            resolvePageLevel(),
            pageName,
            "customer_service",
            resolveChannelType()
        )
        activity?.runOnUiThread {
            openCustomerService()
        }
    }

    /**
     * Opens a web view titled from string resources on a fixed account-constants URL.
     */
    private fun openCustomerService() {
        ModuleManager.getService(IWebViewService::class.java)?.showWebView(
            activity,
            ModuleManager.getAppContext()!!.resources.getString(R.string.gsdk_account_customer_service),
            AccountConstants.ACCOUNT_LOG_OFF_SERVICE_URL
        )
    }

    /**
     * A null or empty cloud value gives 0; otherwise the text is parsed, e.g. "5" gives 5.
     */
    private fun getSmsChannelId(): Int {
        return ModuleManager.getService(ICloudService::class.java)?.fetchValue("sms_channel_id")?.toString().let {
            if (it.isNullOrEmpty()) 0 else
                Integer.parseInt(it)
        }
    }

    /**
     * An inner class, so it reads the dialog's mobileInput, confirmButton, pendingViewLog and
     * lastActionTime directly.
     */
    inner class PhoneTextWatcher(
        val phoneInput: EditText,
        val clearButtonMap: HashMap<EditText?, ImageView?>
    ) : TextWatcher {
        override fun beforeTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
        ) {

        }

        override fun onTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
        ) {

        }

        /**
         * Only the mobile input is reformatted, and the formatter gets this watcher too. Then each
         * input's clear icon shows only when that input has text, and confirm is enabled only when
         * both have text. The first time both are filled, the elapsed time since lastActionTime is
         * logged once.
         */
        override fun afterTextChanged(editable: Editable?) {
            if (phoneInput == mobileInput) {
                PhoneCheckRelatedWrapper.formatPhoneNumber(editable!!, mobileInput, this)
            }
            var allNotEmpty = true
            for (i in clearButtonMap.entries) {
                val editText = i.key
                val content = editText?.text.toString()
                if (content.isEmpty()) {
                    i.value?.visibility = View.GONE
                    allNotEmpty = false
                } else {
                    i.value?.visibility = View.VISIBLE
                }
            }
            confirmButton?.isEnabled = allNotEmpty
            if (allNotEmpty && pendingViewLog) {
                AppLogEventUtils.phoneLinkInputVerification(
                    0,
                    System.currentTimeMillis() - lastActionTime
                )
                pendingViewLog = false
            }
        }
    }
}
