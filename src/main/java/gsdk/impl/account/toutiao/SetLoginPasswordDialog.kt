/*
 * Shows a dialog where the user from AccountResponseManager sets a login password after entering a
 * code sent through SmsCodeSender. show builds the NBDialog, and its view callback runs initViews,
 * which finds the views, adds text and focus listeners and starts observing the saved history
 * accounts. The confirm button is enabled only while both fields hold text. Pressing it stores the
 * password and sends the trimmed code through accountApi, and submitPassword sends the password
 * only from that request's passing callback. On success the user records get hasPwd set and the
 * account manager dialog opens; dismissing removes the history observer and cancels the resend
 * countdown. User actions and request results are also reported to LoginEventTracker and
 * LoginStatReporter.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.framework.module.util.CountDownTimer
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.sdk.module.skin.SkinManager
import com.bytedance.ttgame.sdk.module.ui.NBDialog
import com.bytedance.ttgame.sdk.module.ui.clearAllDialog
import com.bytedance.ttgame.sdk.module.ui.nbDialog
import com.bytedance.ttgame.sdk.module.ui.singleTask

/**
 * Holds state for one showing. The views and flags are filled in by initViews once the dialog's
 * layout exists, so every member that touches them must run after show has displayed the dialog.
 */
class SetLoginPasswordDialog {
    private val logTag = "NBSetLoginPasswordDialog"
    /**
     * Set in show; its bundle feeds pageLevel and its isShowing check gates the countdown updates.
     */
    private var dialog: NBDialog? = null
    /**
     * Null until show is called; openAccountManager and sendVerificationCode check it before use.
     */
    private var activity: Activity? = null
    private var viewModel: AccountViewModelStoreOwner? = null
    private var viewModelFactory: ViewModelProvider.Factory? = null
    private var historyAccountLiveData: androidx.lifecycle.LiveData<List<UserInfoData>>? = null
    /**
     * Copy of the latest non-empty list from the history LiveData, filled by historyObserver.
     */
    private val historyAccounts: MutableList<UserInfoData> = mutableListOf()
    private var historyUserInfo: UserInfoData? = null

    // 两个EditText
    private var etCode: EditText? = null
    private var etPwd: EditText? = null

    // 两个清除按钮
    private var imgClearCode: ImageView? = null
    private var imgClearPwd: ImageView? = null

    private var tvSendCode: TextView? = null

    // 状态标记
    private var codeEmpty = true
    /**
     * Both flags start true, so the confirm button stays disabled until each field's text watcher
     * has seen text; updateConfirmButton enables it only when both are false.
     */
    private var pwdEmpty = true
    /**
     * Each show/hide click flips this flag and passes the new value to PasswordVisibilityHelper.
     */
    private var pwdVisible = false

    /**
     * Reset each time a code send starts; the first-input, confirm and set-password durations are
     * all measured from it.
     */
    private var startTime: Long = 0
    /**
     * Lets updateConfirmButton report the first-input duration once per instance.
     */
    private var hasReportedShow = false

    /**
     * Holds the callback object passed with the code-check request.
     */
    private var verifyCodeCallback: com.bytedance.sdk.account.mobile.thread.call.aa? = null
    /**
     * Assigned in initViews from com.bytedance.sdk.account.impl.d.a(); requestVerifyCode skips its
     * request while this is null, and submitPassword needs it non-null.
     */
    private var accountApi: com.bytedance.sdk.account.api.i? = null
    /**
     * Read from AccountResponseManager in initViews; when null, page events and stat reports are
     * skipped.
     */
    private var userInfo: TTUserInfo? = null
    private var imgBack: ImageView? = null
    private var tvBindTip: TextView? = null
    private var imgToggle: ImageView? = null
    private var tvPwdTip: TextView? = null
    private var imgShowHidePwd: ImageView? = null

    /**
     * Created only after a successful send; releaseResources cancels it on dismiss.
     */
    private var countDownTimer: CountDownTimer? = null
    private var rootView: View? = null
    private var btnOk: Button? = null
    private var imgClose: ImageView? = null
    /**
     * Captured on confirm so that submitPassword, which runs later from the verification callback,
     * sends the value typed at that moment.
     */
    private var password: String? = null

    /**
     * 显示密码弹窗
     * @param activity 宿主 Activity
     * @param bundle dialog 参数
     */
    fun show(activity: Activity, bundle: Bundle = Bundle()) {
        this.activity = activity
        // The blocks below are registered with the dialog. setOnViewShow runs initViews, which has
        // to finish before any click or text event touches the view fields.
        this.dialog = nbDialog {
            element {
                context = activity
                layout = R.layout.fragment_set_login_password
                this.bundle = bundle
                this.forceWidthHeight = true
            }
            setOnViewShow { view ->
                rootView = view
                initViews(activity, view)
            }
            setOnDialogShow { show ->
                if (show) {
                    LoginEventTracker.setPasswordShow()
                    // userInfo is assigned only in initViews and may be null, in which case the
                    // page event is skipped.
                    userInfo?.let { LoginEventTracker.pageShow(pageLevel, pageName, it.userType) }
                }
            }
            // Dismiss is the one cleanup point; without it the forever-observer and the countdown
            // would keep running after the dialog is gone.
            setOnDismiss {
                releaseResources()
            }
            setOnClick { view ->
                view?.let { onClick(it) }
            }
            // Logs and reports the system back press, then returns false to the dialog.
            setOnBackPressed {
                LoginLogger.d(logTag, "onBackPressed")
                userInfo?.let { LoginEventTracker.pageClick(pageLevel, pageName, "android_system_back", it.userType) }
                return@setOnBackPressed false
            }
        }
        dialog?.show()
    }

    // 页面层级：弹窗参数中的 page_level 加一
    private val pageLevelLazy by lazy {
        (dialog?.bundle?.getInt("page_level") ?: 0) + 1
    }
    /**
     * Computed on first read and cached. Example: page_level 2 in the bundle gives 3; a missing
     * key, or a null dialog or bundle, gives 0 + 1 = 1. The first read comes after show has
     * assigned dialog.
     */
    private val pageLevel: Int
        get() = this.pageLevelLazy

    /**
     * Page name sent with every pageShow and pageClick event from this dialog.
     */
    private val pageName = "usercenter_account_management_password"

    // ==================== UI初始化 ====================
    private fun initViews(activity: Activity, root: View) {
        // 返回按钮
        imgBack = root.findViewById(R.id.img_back)
        // Each clickable view gets the dialog itself, cast to View.OnClickListener, as listener;
        // clicks then reach onClick through the setOnClick block in show. A layout lacking any of
        // these ids fails at the !! call. All view fields are assigned before addTextWatchers and
        // bindFocusListeners run, because their listeners use them.
        imgBack!!.setOnClickListener(dialog as View.OnClickListener?)
        etPwd = root.findViewById(R.id.et_enter_pwd)
        imgClearPwd = root.findViewById(R.id.img_clear_pwd)
        LoginMainHelper.expandTouchArea(imgClearPwd)
        imgClearPwd!!.setOnClickListener(dialog as View.OnClickListener?)
        btnOk = root.findViewById(R.id.btn_ok)
        btnOk!!.setOnClickListener(dialog as View.OnClickListener?)
        // The same API object serves both the code check and the password submit.
        accountApi = com.bytedance.sdk.account.impl.d.a()
        userInfo = AccountResponseManager.getInstance().userInfo
        tvBindTip = root.findViewById(R.id.tv_bind_tip)
        // The tip is filled in only when user info exists; the template receives the mobile number
        // through String.format.
        if (userInfo != null) {
            val service = ModuleManager.getService(IMainInternalService::class.java)
            val template =
                service!!.appContext.getString(com.bytedance.ttgame.module.account.impl.R.string.gsdk_account_set_login_password_short)
            val tip = String.format(template, userInfo!!.mobile)
            tvBindTip!!.text = tip
        }
        imgBack!!.visibility = View.VISIBLE
        imgShowHidePwd = root.findViewById(R.id.img_show_hide_pwd)
        LoginMainHelper.expandTouchArea(imgShowHidePwd)
        imgShowHidePwd!!.setOnClickListener(dialog as View.OnClickListener?)
        imgClose = root.findViewById(R.id.img_close)
        imgClose!!.setOnClickListener(dialog as View.OnClickListener?)
        etCode = root.findViewById(R.id.et_code)
        imgClearCode = root.findViewById(R.id.img_clear_code)
        LoginMainHelper.expandTouchArea(imgClearCode)
        imgClearCode!!.setOnClickListener(dialog as View.OnClickListener?)
        tvSendCode = root.findViewById(R.id.send_code)
        tvSendCode!!.setOnClickListener(dialog as View.OnClickListener?)
        imgToggle = root.findViewById(R.id.img_show_hide_pwd)
        imgToggle!!.setOnClickListener(dialog as View.OnClickListener?)
        tvPwdTip = root.findViewById(R.id.tv_pwd_tip)
        tvPwdTip!!.visibility = View.VISIBLE
        // 初始化输入框监听
        addTextWatchers()
        // 初始化ViewModel
        viewModel = AccountViewModelStoreOwner()
        viewModelFactory = AccountViewModelFactory(viewModel as AccountStoreOwner)
        // 初始化历史账号
        historyAccounts.clear()
        // History starts empty for this showing and is refilled by historyObserver.
        val databaseService =
            ModuleManager.getService(IDatabaseService::class.java) as IDatabaseService
        val userInfoDao = databaseService.userInfoDao
        val liveData = userInfoDao.historyAccount
        // observeForever is not tied to a lifecycle, which is why releaseResources removes the
        // observer on dismiss. historyObserver is a property set at construction, so it already
        // exists when it is registered here.
        liveData.observeForever(historyObserver)
        // Kept so releaseResources can remove the observer from the same LiveData.
        historyAccountLiveData = liveData

        // 初始化焦点监听
        bindFocusListeners()
    }

    // 历史账号观察者
    private val historyObserver = Observer<List<UserInfoData>> { list ->
        if (!list.isEmpty()) {
            // Each non-empty emission replaces the list. historyUserInfo is index 0 of the latest
            // non-empty emission. Empty emissions leave it unchanged, null if nothing came yet.
            historyAccounts.clear()
            // Each element is asserted non-null, so a null entry throws here.
            historyAccounts.addAll(list.map { it!! })
            historyUserInfo = historyAccounts[0]
        }
    }

    // ==================== 生命周期管理 ====================
    private fun releaseResources() {
        // Null when the dialog is dismissed before initViews ran; then there is nothing to remove.
        if (historyAccountLiveData != null) {
            historyAccountLiveData!!.removeObserver(historyObserver)
        }
        // Stops ticks and onFinish from touching tvSendCode after dismissal; null if no send has
        // succeeded.
        countDownTimer?.cancel()
    }

    // ==================== 按钮点击统一处理 ====================
    private fun onClick(view: View) {
        // Dispatches on view id; an id that matches no branch is ignored.
        val id = view.id
        if (id == R.id.img_back) {
            LoginEventTracker.clickBack("change_password")
            userInfo?.let { LoginEventTracker.pageClick(pageLevel, pageName, "back", it.userType) }
            // Back dismisses only this dialog, while img_close goes through clearAllDialog.
            dialog?.dismiss()
        } else {
            if (id == R.id.img_clear_pwd) {

                // Clearing the text fires the password watcher, which hides the clear icon and
                // disables confirm.
                etPwd!!.setText("")
            } else {
                if (id == R.id.btn_ok) {
                    // The button is enabled by untrimmed text, but the code is trimmed of
                    // characters up to the space before the request. A code of three spaces
                    // enables the button, then trims to empty, and requestVerifyCode sends nothing
                    // while the confirm events and stat report below still fire.
                    password = etPwd!!.text.toString()
                    LoginEventTracker.clickConfirm()
                    userInfo?.let { LoginEventTracker.pageClick(pageLevel, pageName, "confirm", it.userType) }
                    // Measured from startTime, the start of the last code send.
                    LoginEventTracker.confirmDuration(false, System.currentTimeMillis() - startTime)
                    requestVerifyCode(etCode!!.text.toString().trim { it <= ' ' })
                    if (userInfo != null) {
                        LoginStatReporter.reportSetPassword(userInfo!!.userId, "set")
                    }
                } else if (id == R.id.img_show_hide_pwd) {
                    userInfo?.let { LoginEventTracker.pageClick(pageLevel, pageName, "change_passowrd_visiable", it.userType) }
                    pwdVisible = !pwdVisible
                    // The field and the toggle icon both follow the flipped flag, so they stay in
                    // step.
                    PasswordVisibilityHelper.setPasswordVisible(pwdVisible, etPwd)
                    PasswordVisibilityHelper.updateToggleIcon(pwdVisible, imgShowHidePwd)
                } else if (id == R.id.img_close) {
                    LoginEventTracker.clickClose("change_password")
                    userInfo?.let { LoginEventTracker.pageClick(pageLevel, pageName, "close", it.userType) }
                    ErrorReporter.report(-102801, 19, 5, "")
                    clearAllDialog()
                } else if (id == R.id.send_code) {
                    LoginEventTracker.clickSendCode()
                    userInfo?.let { LoginEventTracker.pageClick(pageLevel, pageName, "send_verification", it.userType) }
                    // Events are reported before the send starts; the stat report is skipped when
                    // userInfo is null.
                    sendVerificationCode()
                    if (userInfo != null) {
                        LoginStatReporter.reportSendCode(userInfo!!.userId, "set")
                    }
                } else if (id == R.id.img_clear_code) {
                    // Same as the password clear: the code watcher hides the icon and disables
                    // confirm.
                    etCode!!.setText("")
                }
            }
        }
    }

    // ==================== 跳转管理 ====================
    /*
     * 跳转到账号管理页面
     */
    private fun openAccountManager() {
        // 避免重复打开账号管理对话框
        if (activity == null || singleTask("gsdk_account_account_manager_dialog")) {
            // Returns early if show was never called or singleTask reports the account manager
            // tag; otherwise a new AccountManagerDialog is shown on the same activity.
            return
        }
        val accountManagerDialog = AccountManagerDialog()
        accountManagerDialog.show(activity!!)
    }

    // ==================== 输入框监听 ====================
    private fun addTextWatchers() {
        // Each watcher keeps its clear icon and empty flag in step with the text, then recomputes
        // the confirm button. The check uses the untrimmed text, so whitespace counts as input.
        etPwd!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s.toString())) {
                    imgClearPwd!!.visibility = View.VISIBLE
                    pwdEmpty = false
                } else {
                    imgClearPwd!!.visibility = View.GONE
                    pwdEmpty = true
                }
                updateConfirmButton()
            }
        })
        etCode!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s.toString())) {
                    imgClearCode!!.visibility = View.VISIBLE
                    codeEmpty = false
                } else {
                    imgClearCode!!.visibility = View.GONE
                    codeEmpty = true
                }
                updateConfirmButton()
            }
        })
    }

    // ==================== 按钮状态统一 ====================
    private fun updateConfirmButton() {
        // Example: code "1234" with an empty password gives codeEmpty false and pwdEmpty true, so
        // the button stays disabled. The first text change in either field also reports the
        // first-input duration from startTime.
        btnOk!!.isEnabled = !codeEmpty && !pwdEmpty
        if (!hasReportedShow) {
            LoginEventTracker.firstInputDuration(false, System.currentTimeMillis() - startTime)
            hasReportedShow = true
        }
    }

    // ==================== 发送验证码逻辑（含埋点） ====================
    private fun sendVerificationCode() {
        // Skipped entirely when there is no activity or it is finishing; then startTime keeps its
        // previous value.
        if (activity != null && !activity!!.isFinishing) {
            // Reset here so the success and failure durations below measure only this send.
            startTime = System.currentTimeMillis()
            LoginEventTracker.sendCodeStart(false)
            SmsCodeSender.send(activity, "", object : SmsCodeSender.SmsCodeCallback {
                override fun onSuccess() {
                    if (tvSendCode != null) {
                        val service =
                            ModuleManager.getService(IMainInternalService::class.java)
                        tvSendCode!!.setTextColor((service as IMainInternalService).appContext.resources.getColor(com.bytedance.ttgame.module.account.impl.R.color.gsdk_account_color_333))
                    }
                    // 60000 ms in 1000 ms steps: one minute with the resend control locked and a
                    // tick each second.
                    startCountDown(60000, 1000)
                    LoginEventTracker.sendCodeResult(true, 0, "success")
                    LoginEventTracker.sendCodeSceneResult(0, "", "user_center_password_change")
                    LoginEventTracker.sendCodeSuccessDuration(
                        false,
                        System.currentTimeMillis() - startTime
                    )
                }

                override fun onFailure(error: GSDKError) {
                    LoginEventTracker.sendCodeResult(false, error.code, error.message)
                    LoginEventTracker.sendCodeSceneResult(error.code, error.message, "user_center_password_change")
                    LoginEventTracker.sendCodeFailDuration(
                        false,
                        error,
                        System.currentTimeMillis() - startTime
                    )
                    GAccountToast.newBuilder(activity, error.message)
                }

                override fun codeType(): Int {
                    return 22
                }
            })
        }
    }

    // ==================== 验证码倒计时 ====================
    private fun startCountDown(millisInFuture: Long, countDownInterval: Long) {
        if (tvSendCode != null) {
            // Made unclickable before the timer starts; only onFinish restores it, and only while
            // the dialog is still showing.
            tvSendCode!!.isClickable = false
        }
        countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: with 59400 ms left the template gets 59400 / 1000 = 59, because integer
                // division drops the fraction.
                if (dialog != null && dialog!!.isShowing && tvSendCode != null) {
                    val service =
                        ModuleManager.getService(IMainInternalService::class.java)
                    val template =
                        (service as IMainInternalService).appContext.getString(com.bytedance.ttgame.module.account.impl.R.string.gsdk_account_retrieve_after_seconds)
                    tvSendCode!!.text =
                        String.format(template, millisUntilFinished / 1000)
                }
            }

            override fun onFinish() {
                // If the dialog is no longer showing, nothing is updated or reported.
                if (dialog != null && dialog!!.isShowing) {
                    if (tvSendCode != null) {
                        tvSendCode!!.isClickable = true
                        val service =
                            ModuleManager.getService(IMainInternalService::class.java)
                        tvSendCode!!.text =
                            (service as IMainInternalService).appContext.resources.getText(
                                com.bytedance.ttgame.module.account.impl.R.string.gsdk_account_sent_code_again
                            )
                        val color =
                            SkinManager.getResourceManager().getColor("gsdk_base_theme_color")
                        tvSendCode!!.setTextColor(color)
                    }
                    LoginEventTracker.countDownFinish()
                }
            }
        }
        countDownTimer!!.start()
    }

    // ==================== 验证验证码逻辑（含埋点） ====================
    private fun requestVerifyCode(smsCode: String) {
        // An empty code sends no request and shows no loading.
        if (!TextUtils.isEmpty(smsCode)) {
            if (activity != null) {
                // The loading overlay stays up until a callback below dismisses it; after a
                // passing check it is left for submitPassword's callback to close.
                com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper.show(activity!!)
            }
            verifyCodeCallback = object :
                com.bytedance.sdk.account.mobile.thread.call.aa() {
                // This overload, with an error code, is handled as a failed check. It hides
                // loading, converts the response to a GSDKError when the error-handling service
                // exists, reports it and passes its message to GAccountToast, or null when no
                // error was made.
                override fun a(response: com.bytedance.sdk.account.api.call.i, errorCode: Int) {
                    if (activitySafe != null) {
                        com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper.dismiss()
                    }
                    val errorHandleService =
                        ModuleManager.getService(ITTAccountErrorHandleService::class.java)
                    var error: GSDKError? = null
                    if (errorHandleService != null) {
                        error = errorHandleService.convertPassportError(response)
                    }
                    LoginEventTracker.setPasswordFail(false, error)
                    LoginEventTracker.setPasswordFailDuration(
                        false,
                        error,
                        System.currentTimeMillis() - startTime
                    )
                    GAccountToast.newBuilder(
                        activity,
                        if (error != null) error.message else null
                    )
                }

                // When the response's d flag is true the flow moves on to submitPassword with
                // loading still shown; otherwise loading is hidden with no event or message.
                override fun a(response: com.bytedance.sdk.account.api.call.i) {
                    if (response.d) {
                        submitPassword()
                    } else if (activitySafe != null) {
                        com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper.dismiss()
                    }
                }
            }
            if (accountApi != null) {
                // 22 is also the value codeType returns for the send; the request is skipped while
                // accountApi is null.
                accountApi!!.a(smsCode, 22, false, 0, null, verifyCodeCallback)
            }
        }
    }

    /**
     * Plain alias for activity, null until show is called.
     */
    private val activitySafe: Activity?
        private get() {
            return activity
        }

    /**
     * Reached only from the passing branch of the check callback, so password was set by the
     * confirm click.
     */
    private fun submitPassword() {
        // 已验证成功
        val currentTimeMillis = System.currentTimeMillis()
        accountApi!!.a(password, "", object :
            com.bytedance.sdk.account.mobile.thread.call.w() {
            override fun a(response: com.bytedance.sdk.account.api.call.f<com.bytedance.sdk.account.mobile.thread.aa.a_2>) {
                if (activitySafe != null) {
                    com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper.dismiss()
                }
                if (response.d) {
                    // This stat duration counts from the submit start, while the tracker durations
                    // below count from startTime.
                    val duration = System.currentTimeMillis() - currentTimeMillis
                    LoginStatReporter.reportSetPasswordDuration(
                        if (userInfo != null) userInfo!!.userId else -1,
                        duration
                    )
                    // historyObserver is the only place historyUserInfo is assigned, so it is null
                    // until a non-empty history list arrives; then no history record is saved.
                    historyUserInfo?.let {
                        it.hasPwd = true
                        UserInfoSaver().save(it)
                    }
                    // userInfo is asserted non-null here, then written back so later readers of
                    // AccountResponseManager see hasPwd set.
                    userInfo!!.hasPwd = true
                    AccountResponseManager.getInstance().setUserInfo(userInfo)
                    // Opens the account manager while this dialog is still showing; this callback
                    // does not dismiss it.
                    openAccountManager()
                    val service =
                        ModuleManager.getService(IMainInternalService::class.java)
                    // The success toast is shown only when the app context is present.
                    if ((service as IMainInternalService).appContext != null) {
                        val service2 =
                            ModuleManager.getService(IMainInternalService::class.java)
                        GAccountToast.newBuilder(
                            activity,
                            (service2 as IMainInternalService).appContext.getString(
                                com.bytedance.ttgame.module.account.impl.R.string.gsdk_account_mobile_set_pwd_success
                            )
                        )
                    }
                    LoginEventTracker.setPasswordResult(true, 0, "success")
                    LoginEventTracker.setPasswordSuccessDuration(
                        false,
                        System.currentTimeMillis() - startTime
                    )
                } else {
                    // Same failure handling as the error-code overload in requestVerifyCode,
                    // applied to the submit response.
                    val errorHandleService =
                        ModuleManager.getService(ITTAccountErrorHandleService::class.java)
                    var error: GSDKError? = null
                    if (errorHandleService != null) {
                        error = errorHandleService.convertPassportError(response)
                    }
                    LoginEventTracker.setPasswordFail(false, error)
                    LoginEventTracker.setPasswordFailDuration(
                        false,
                        error,
                        System.currentTimeMillis() - startTime
                    )
                    GAccountToast.newBuilder(
                        activity,
                        if (error != null) error.message else null
                    )
                }
            }
        })
    }

    /**
     * Clear icons show only while the field has focus and trimmed non-empty text; losing focus
     * always hides them. The text watchers set the same icons on every edit regardless of focus or
     * trimming, so whichever event ran last decides: typing two spaces shows the icon, and
     * refocusing the field then hides it.
     */
    private fun bindFocusListeners() {
        etCode!!.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (!TextUtils.isEmpty(etCode!!.text.toString().trim { it <= ' ' })) {
                        imgClearCode!!.visibility = View.VISIBLE
                        return@OnFocusChangeListener
                    }
                }
                imgClearCode!!.visibility = View.GONE
            }
        etPwd!!.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (!TextUtils.isEmpty(etPwd!!.text.toString().trim { it <= ' ' })) {
                        imgClearPwd!!.visibility = View.VISIBLE
                        return@OnFocusChangeListener
                    }
                }
                imgClearPwd!!.visibility = View.GONE
            }
    }
}
