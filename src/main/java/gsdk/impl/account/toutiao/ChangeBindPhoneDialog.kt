/*
 * Runs the screen for changing the user's bound phone number: show builds an NBDialog, bindViews
 * wires the views once the dialog view appears, and every click is routed by view id through
 * handleClick. The user first taps send code, and sendSmsCode stores the returned smsToken and
 * starts a 60-second countdown. Confirm checks the phone and code, then submitChangeBind sends
 * them with that token. On success, the merged user info is saved and installed in
 * AccountResponseManager. The ticket, smsToken, startTime and pendingReport fields are shared
 * across these steps, and startTime feeds every elapsed-time report.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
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
import com.bytedance.sdk.account.api.call.f
import com.bytedance.sdk.account.api.i
import com.bytedance.sdk.account.impl.d
import com.bytedance.sdk.account.mobile.query.c
import com.bytedance.sdk.account.mobile.query.w
import com.bytedance.sdk.account.mobile.thread.call.v
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.webview.api.IWebViewService
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil
import com.bytedance.ttgame.sdk.module.account.utils.CustomCountDownTimer
import com.bytedance.ttgame.sdk.module.account.utils.PhoneCheckRelatedWrapper
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper
import com.bytedance.ttgame.sdk.module.ui.HyperlinkClickableSpan
import com.bytedance.ttgame.sdk.module.ui.NBDialog
import com.bytedance.ttgame.sdk.module.ui.clearAllDialog
import com.bytedance.ttgame.sdk.module.ui.nbDialog
import com.bytedance.ttgame.sdk.module.ui.singleTask
import java.util.HashMap

/**
 * 修改绑定手机弹框
 */
class ChangeBindPhoneDialog {
    /**
     * Holds the dialog built in show; all click listeners are this dialog, which hands clicks back
     * through onClick to handleClick.
     */
    private var dialog: NBDialog? = null
    private var activity: Activity? = null
    private var backButton: ImageView? = null
    private var closeButton: ImageView? = null
    private var mobileEdit: EditText? = null
    private var codeEdit: EditText? = null
    private var sendCodeView: TextView? = null
    private var confirmButton: Button? = null
    private var problemsView: TextView? = null
    /**
     * Set only in bindViews; the safe calls in sendSmsCode and submitChangeBind quietly skip the
     * request while it is still null.
     */
    private var accountApi: i? = null
    /**
     * Read from the dialog arguments in bindViews and passed unchanged to the send-code request.
     */
    private var ticket: String? = null
    /**
     * Filled only by a successful send-code response, so confirming before any send succeeds
     * submits a null token.
     */
    private var smsToken: String? = null
    private var clearMobileButton: ImageView? = null
    private var clearCodeButton: ImageView? = null
    /**
     * Created in bindViews, started after a successful send and cancelled when the dialog is
     * dismissed.
     */
    private var countDownTimer: CustomCountDownTimer? = null
    private val logTag = "NBChangeBindPhoneDialog"

    // 页面层级，首次使用时根据弹框参数计算
    private val pageLevelLazy = lazy {
        // Because the value is lazy it is fixed at first use: a page_level of 2 gives 3, and a
        // missing key, bundle or dialog gives 0 + 1 = 1.
        1 + (dialog?.getBundle()?.getInt("page_level") ?: 0)
    }

    /**
     * Pairs each input with its clear button; every PhoneTextWatcher walks these pairs to toggle
     * the buttons and decide whether confirm is enabled.
     */
    private var clearButtonMap: HashMap<EditText?, ImageView?>? = HashMap()
    /**
     * Starts at construction and is reset by sendSmsCode, so the confirm, send, submit and
     * input-complete reports measure from whichever came last.
     */
    private var startTime = System.currentTimeMillis()
    /**
     * Makes the input-complete event fire at most once per dialog instance, the first time both
     * fields are non-empty.
     */
    private var pendingReport = true
    private val pageName = "usercenter_change_bind_phone"

    fun show(ctx: Activity, args: Bundle = Bundle()) {
        this.activity = ctx
        val dl = nbDialog {
            element {
                this.context = ctx
                this.layout = R.layout.fragment_usercenter_change_bind_account
                this.bundle = args
                this.forceWidthHeight = true
            }

            // View references stay null until this callback runs, so handlers must tolerate null
            // fields.
            onViewShow = {
                this@ChangeBindPhoneDialog.bindViews(ctx, it)
            }

            onDismiss = {
                cancelCountDown()
            }

            // Reports the page show only when the callback flag is true.
            onDialogShow = {
                if (it) reportPageShow()
            }

            onClick = {
                if (it != null) {
                    this@ChangeBindPhoneDialog.handleClick(it)
                }
            }

            // Logs and reports the system back press, then returns false.
            onBackPressed = {
                LoginLogger.d(logTag, "onBackPressed")
                EventReporter.report(computePageLevel(), pageName, "android_system_back",
                    AccountResponseManager.getInstance().userInfo.userType)
                false
            }
        }
        dialog = dl
        dl?.show()
    }

    /**
     * 计算 page_level，避免重复调用
     */
    private fun computePageLevel(): Int = pageLevelLazy.value

    private fun bindViews(ctx: Activity, view: View) {
        // Runs on every view show, so the ticket is re-read from the arguments each time.
        ticket = dialog?.getArguments()?.getString("ticket")

        backButton = view.findViewById(R.id.img_back)
        backButton?.setOnClickListener(dialog)

        closeButton = view.findViewById(R.id.img_close)
        closeButton?.setOnClickListener(dialog)

        mobileEdit = view.findViewById(R.id.et_mobile)
        codeEdit = view.findViewById(R.id.et_code)
        codeEdit?.setOnClickListener(dialog)

        sendCodeView = view.findViewById(R.id.send_code)
        sendCodeView?.setOnClickListener(dialog)

        confirmButton = view.findViewById(R.id.btn_ok)
        confirmButton?.setOnClickListener(dialog)

        clearMobileButton = view.findViewById(R.id.img_clear_mobile)
        clearMobileButton?.setOnClickListener(dialog)

        clearCodeButton = view.findViewById(R.id.img_clear_code)
        clearCodeButton?.setOnClickListener(dialog)

        accountApi = d.a()

        clearButtonMap?.put(mobileEdit, clearMobileButton)
        clearButtonMap?.put(codeEdit, clearCodeButton)

        // Both watchers share one map, so typing in either field rechecks both fields.
        mobileEdit?.addTextChangedListener(PhoneTextWatcher(mobileEdit, clearButtonMap))
        codeEdit?.addTextChangedListener(PhoneTextWatcher(codeEdit, clearButtonMap))

        problemsView = view.findViewById(R.id.tv_encounter_problems)
        setupContactLink()

        // 60 * 1000 ms total with a tick every 1000 ms, drawn on sendCodeView.
        countDownTimer = CustomCountDownTimer(
            60 * 1000L, 1000, sendCodeView
        )
    }

    private fun reportPageShow() {
        EventReporter.reportPageShow(computePageLevel(), pageName, AccountResponseManager.getInstance().userInfo.userType)
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    private fun handleClick(view: View) {
        when (view.id) {
            // Back dismisses only this dialog, while close reports an error code and calls
            // clearAllDialog.
            R.id.img_back -> {
                EventReporter.report(computePageLevel(), pageName, "back",
                    AccountResponseManager.getInstance().userInfo.userType)
                dialog?.dismiss()
            }
            R.id.img_close -> {
                ErrorReporter.report(-102801, 19, 5, "")
                EventReporter.report(computePageLevel(), pageName, "close",
                    AccountResponseManager.getInstance().userInfo.userType)
                clearAllDialog()
            }
            R.id.img_clear_mobile -> mobileEdit?.setText("")
            R.id.img_clear_code -> codeEdit?.setText("")
            R.id.send_code -> {
                EventReporter.report(computePageLevel(), pageName, "send_verification",
                    AccountResponseManager.getInstance().userInfo.userType)
                val phoneNumber = mobileEdit?.text.toString()
                // The check trims characters at or below space and removes inner spaces, so "138
                // 0013 8000" is checked as "13800138000"; the raw text with spaces is what gets
                // sent.
                if (!PhoneCheckRelatedWrapper.isPhoneNumber(phoneNumber.trim { it <= ' ' }.replace(" ", ""))) {
                    // The !! throws if IMainInternalService is not registered.
                    val service = ModuleManager.getService(IMainInternalService::class.java)!!
                    val string = service.appContext.getString(R.string.gsdk_account_phone_number_error)
                    // The phone error toast is built only while the dialog is still showing.
                    if (dialog?.isShowing() == true) {
                        GAccountToast.newBuilder(activity, string)
                    }
                    return
                }
                EventReporter.reportEvent("change_bind")
                sendSmsCode(phoneNumber, ticket)
            }
            R.id.btn_ok -> {
                EventReporter.report(computePageLevel(), pageName, "confirm",
                    AccountResponseManager.getInstance().userInfo.userType)
                val phoneNumber = mobileEdit?.text.toString()
                val code = codeEdit?.text.toString()

                if (!PhoneCheckRelatedWrapper.isPhoneNumber(phoneNumber.trim { it <= ' ' }.replace(" ", ""))) {
                    val service = ModuleManager.getService(IMainInternalService::class.java)!!
                    val string = service.appContext.getString(R.string.gsdk_account_phone_number_error)
                    if (dialog?.isShowing() == true) {
                        GAccountToast.newBuilder(activity, string)
                    }
                    return
                }

                // Codes shorter than 4 characters, such as "123", are rejected with a toast when
                // an activity is held.
                if (code.length < 4) {
                    activity?.let {
                        val service = ModuleManager.getService(IMainInternalService::class.java)
                        GAccountToast.newBuilder(it, service?.appContext?.getString(R.string.gsdk_account_verification_code_error))
                        return
                    }
                }

                // Reports the time from the last send, or from construction, up to this confirm.
                EventReporter.reportTime(System.currentTimeMillis() - startTime,
                    LoginPlatformUtil.getPlatformNameByUserType(2))
                submitChangeBind(phoneNumber, code, smsToken)
            }
        }
    }

    /**
     * Shows a loading dialog, then sends the phone number and ticket with extra data; both
     * callbacks dismiss the loading dialog before doing anything else.
     */
    private fun sendSmsCode(phoneNumber: String, ticket: String?) {
        startTime = System.currentTimeMillis()
        LoadingDialogHelper.show(activity)

        val extraData = HashMap<String, Any?>()
        val cloudService = ModuleManager.getService(ICloudService::class.java)
        // Becomes null when the cloud service is absent or the fetched value is not a String.
        extraData["channel_id"] = cloudService?.fetchValue("sms_channel_id") as? String

        accountApi?.a(phoneNumber, 20, 0, ticket, 1, 0, null,
            null, extraData, object : v {
                // Converts the response through the error-handling service, reports a send failure
                // with the elapsed time and toasts the converted message.
                override fun a(response: f<w>?, error: Int) {
                    LoadingDialogHelper.dismiss()
                    val service = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
                    val gsdkError = service.convertPassportError(response)
                    EventReporter.reportSendCodeFail(gsdkError, "change_bind", System.currentTimeMillis() - startTime)
                    GAccountToast.newBuilder(activity, gsdkError.message)
                }

                override fun e(response: f<w>?) {
                    LoadingDialogHelper.dismiss()
                    // Only a non-null response with d true and g 0 counts as success; anything
                    // else takes the same failure path as the callback above.
                    if (response != null && response.d && response.g == 0) {
                        EventReporter.reportSendCodeSuccess(System.currentTimeMillis() - startTime, "change_bind")
                        countDownTimer?.start()
                        // Kept for submitChangeBind; a later successful send overwrites it.
                        smsToken = response.aX.i
                    } else {
                        val service = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
                        val gsdkError = service.convertPassportError(response)
                        EventReporter.reportSendCodeFail(gsdkError, "change_bind", System.currentTimeMillis() - startTime)
                        GAccountToast.newBuilder(activity, gsdkError.message)
                    }
                }
            })
    }

    /**
     * Submits the phone, code and stored token; failure in either callback reports with the
     * elapsed time and toasts the converted error.
     */
    private fun submitChangeBind(phoneNumber: String, code: String, smsToken: String?) {
        LoadingDialogHelper.show(activity)
        accountApi?.a(phoneNumber, code, null, smsToken,
            object : com.bytedance.sdk.account.mobile.thread.call.c {
                override fun a(response: f<c>?, error: Int) {
                    LoadingDialogHelper.dismiss()
                    val service = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
                    val gsdkError = service.convertPassportError(response)
                    EventReporter.reportFail(gsdkError, System.currentTimeMillis() - startTime,
                        LoginPlatformUtil.getPlatformNameByUserType(2), "passport")
                    GAccountToast.newBuilder(activity, gsdkError.message)
                }

                override fun e(response: f<c>?) {
                    LoadingDialogHelper.dismiss()
                    if (response != null && response.d && response.g == 0) {
                        // Builds user info from the response, copies it into a data copy of the
                        // current user info, saves that copy, and installs it as the in-memory
                        // user info so later reads see the update.
                        val data = AccountResponseManager.getInstance().buildUserInfo(response.aX.f())
                        val userInfoData = AccountResponseManager.getInstance().convertToUserInfoData(AccountResponseManager.getInstance().userInfo)
                        AccountResponseManager.getInstance().copyUserInfo(data, userInfoData)
                        UserInfoSaver().save(userInfoData)
                        AccountResponseManager.getInstance().userInfo = AccountResponseManager.getInstance().convertToTTUserInfo(userInfoData)

                        val service = ModuleManager.getService(IMainInternalService::class.java)
                        val string = service?.appContext?.resources?.getString(R.string.gsdk_account_modify_mobile_number_success)
                        GAccountToast.newBuilder(activity, string)

                        EventReporter.reportSuccess(System.currentTimeMillis() - startTime,
                            LoginPlatformUtil.getPlatformNameByUserType(2))
                        ErrorReporter.report(0, LinkType.CHANGE_BIND_PHONE_RESUTL_TYPE.code(), 5, "change bind phone success")

                        // Opens AccountManagerDialog only while an activity is held and singleTask
                        // for that tag returns false.
                        if (activity != null && !singleTask("gsdk_account_account_manager_dialog")) {
                            val dl = AccountManagerDialog()
                            dl.show(activity!!)
                        }
                    } else {
                        val service = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
                        val gsdkError = service.convertPassportError(response)
                        EventReporter.reportFail(gsdkError, System.currentTimeMillis() - startTime,
                            LoginPlatformUtil.getPlatformNameByUserType(2), "passport")
                        GAccountToast.newBuilder(activity, gsdkError.message)
                    }
                }
            })
    }

    // 在“遇到问题”文案中为联系客服部分加上可点击链接
    private fun setupContactLink() {
        // Skipped when no activity is held or it is finishing, leaving the text view unchanged.
        if (activity != null && !activity!!.isFinishing) {
            val text = activity!!.resources.getString(R.string.gsdk_encounter_problems_contact_customer)
            val linkText = activity!!.resources.getString(R.string.gsdk_account_contact_service)
            val spannable = Spannable.Factory.getInstance().newSpannable(text)
            // Tapping the link reports the click and opens the customer service page in a web view
            // if that service exists.
            val listener = View.OnClickListener {
                EventReporter.report(computePageLevel(), pageName, "customer_service",
                    AccountResponseManager.getInstance().userInfo.userType)
                val webViewService = ModuleManager.getService(IWebViewService::class.java)
                if (webViewService != null) {
                    webViewService.showWebView(activity,
                        ModuleManager.appContext!!.resources.getString(R.string.gsdk_account_customer_service),
                        AccountConstants.ACCOUNT_LOG_OFF_SERVICE_URL)
                }
            }
            val color = ModuleManager.getService(ICoreInternalService::class.java)!!
                .appContext.resources.getColor(R.color.gsdk_base_color_86909C)
            // The span covers the first occurrence of linkText inside the full problems text.
            spannable.setSpan(HyperlinkClickableSpan(listener, color),
                text.indexOf(linkText),
                text.indexOf(linkText) + linkText.length, 18)
            problemsView?.text = spannable
            problemsView?.movementMethod = LinkMovementMethod.getInstance()
            // 0 is transparent, so tapping the link shows no highlight background.
            problemsView?.highlightColor = 0
        }
    }

    /**
     * Attached to both inputs; each change reformats the phone field, updates the clear buttons
     * and enables or disables confirm.
     */
    inner class PhoneTextWatcher(
        val editText: EditText?,
        val clearButtonMap: HashMap<EditText?, ImageView?>?
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (editText == mobileEdit) {
                // Only the phone field is reformatted, and this watcher is passed along with it.
                PhoneCheckRelatedWrapper.formatPhoneNumber(s as CharSequence, mobileEdit, this)
            }

            // Stays true only if no mapped field is empty; an empty field also hides its clear
            // button.
            var canLogin = true

            if (clearButtonMap != null) {
                for (entry in clearButtonMap.entries) {
                    val input = entry.key?.getText().toString()
                    if (input.isEmpty()) {
                        entry.value?.visibility = View.GONE
                        canLogin = false
                    } else {
                        entry.value?.visibility = View.VISIBLE
                    }
                }
            }

            // Confirm is enabled only while both the phone and code fields contain text.
            confirmButton?.setEnabled(canLogin)

            if (canLogin && pendingReport) {
                pendingReport = false
                EventReporter.reportInputComplete(0, "change_bind", System.currentTimeMillis() - startTime)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }
}
