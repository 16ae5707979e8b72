package gsdk.impl.account.toutiao

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.spi.IModuleApi
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.net.Resource
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.account.passport.IBdTuringService
import com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo
import com.bytedance.ttgame.module.account.toutiao.account.pojo.LogoutDeviceResponse
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService
import com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback
import com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameResult
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealVerifyInfo
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.module.dynamic.api.IDynamicListener
import com.bytedance.ttgame.module.rn.api.model.UnityMessage
import com.bytedance.ttgame.rocketapi.RocketCn
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper
import com.bytedance.ttgame.sdk.module.account.api.LoginStatusEvent
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult
import com.bytedance.ttgame.sdk.module.account.login.ui.dialog.TipsRealNameInfoDialog
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil
import com.bytedance.ttgame.sdk.module.account.usercenter.ui.dialog.NBAccountUpgradeDialog
import com.bytedance.ttgame.sdk.module.ui.BaseDialogCancelable
import com.bytedance.ttgame.sdk.module.ui.NBDialog
import com.bytedance.ttgame.sdk.module.ui.OnClickListener
import com.bytedance.ttgame.sdk.module.ui.clearAllDialog
import com.bytedance.ttgame.sdk.module.ui.getAllDialogSize
import com.bytedance.ttgame.sdk.module.ui.nbDialog
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * Builds the user center as an NBDialog and runs its header, menu grid, switch-account and logout
 * flows. show() must be called first: it stores the activity, and the dialog's view callback binds
 * the views. Every dismissal runs logout(), which detaches the observers this class attached and
 * clears AccountStore.
 */
class UserCenterDialog {

    /**
     * The TYPE_ values are stored in MenuItem.type by buildMenuItems and dispatched on by the
     * click listener in setupRecyclerView. TAG is also the NBDialog tag set in show().
     */
    companion object {
        const val TAG = "NBUserCenterDialog"
        const val TYPE_ACCOUNT_MANAGEMENT = 0
        const val TYPE_LOGIN_MANAGEMENT = 1
        const val TYPE_REAL_NAME = 2
        const val TYPE_USER_AGREEMENT = 3
        const val TYPE_LOGOUT = 4
        const val TYPE_ACCOUNT_SECURITY = 5
        const val TYPE_ACCOUNT_UPGRADE = 6
    }

    /**
     * The view fields stay null until initViews runs from the setOnViewShow callback. Until then,
     * refreshUserInfo stops at its rootView check and touches no view.
     */
    private var recyclerView: RecyclerView? = null
    private var switchAccountView: TextView? = null
    private var closeView: ImageView? = null
    private var avatarView: ImageView? = null
    private var nicknameView: TextView? = null
    private var loginTimeView: TextView? = null
    private var rootView: View? = null
    /**
     * Set by show(). It is read by refreshUserInfo and the click handlers, and by the nested
     * callbacks through the owner reference.
     */
    private var activity: Activity? = null

    private var dialog: NBDialog? = null

    /**
     * Filled once by initViews from string resources, before setupRecyclerView first calls
     * buildMenuItems. A menu built before that would carry null labels, and realNameLabel!! would
     * throw.
     */
    private var accountManagementLabel: String? = null
    private var accountUpgradeLabel: String? = null
    private var realNameLabel: String? = null
    private var agreementLabel: String? = null
    private var authenticatedLabel: String? = null
    private var notAuthenticatedLabel: String? = null
    private var multiLoginLabel: String? = null
    private var securityLabel: String? = null
    private var switchAccountLabel: String? = null

    private var menuAdapter: MenuAdapter? = null
    /**
     * This one list is cleared and refilled by every buildMenuItems call and returned as-is. The
     * click listener indexes it by adapter position, so the order items are added in decides what
     * each grid cell does.
     */
    private val menuItems = mutableListOf<MenuItem>()
    
    /**
     * Computed once, on first read, as the page_level in the dialog's bundle plus one. With no
     * bundle or no dialog yet this gives 0 + 1 = 1; a bundle carrying 2 gives 3. After the first
     * read the value never changes.
     */
    private val pageLevelLazy = lazy { (dialog?.bundle?.getInt("page_level") ?: 0) + 1 }
    private val pageLevel: Int get() = pageLevelLazy.value
    private val pageSource = "usercenter"
    
    /**
     * A snapshot of AccountResponseManager's userInfo, taken in initViews and again in each
     * refreshUserInfo. Click handlers and handleLogoutResult read this copy, not the manager.
     */
    private var currentUser: TTUserInfo? = null
    private var historyLiveData: LiveData<Resource<AccountHistory>>? = null
    /**
     * Taken from the account repository in initViews. logoutObserver is attached to it only after
     * a logoutDevice request is sent. It stays null when there is no repository, and the ?. calls
     * then do nothing.
     */
    private var logoutLiveData: LiveData<Resource<LogoutDeviceResponse>>? = null
    /**
     * A closure that detaches the history observer currently attached. It is called before a new
     * one is attached and in logout(), and it is null when nothing is pending.
     */
    private var historyObserverRemover: (() -> Unit)? = null
    /**
     * System.currentTimeMillis() at the moment logoutDevice was called. handleLogoutResult
     * subtracts it to report how long the logout took.
     */
    private var logoutRequestTime = 0L

    /**
     * One shared instance, so observeForever and removeObserver always refer to the same object.
     * LiveData ignores a second observeForever of an observer already observing forever, so
     * repeated logout clicks do not stack it.
     */
    private val logoutObserver = Observer<Resource<LogoutDeviceResponse>> { handleLogoutResult(it) }

    
    /**
     * Stores the activity, then builds the dialog through the nbDialog DSL and shows it. The
     * callbacks bind the views, refresh the content whenever the dialog is shown, run logout() on
     * dismiss and report back presses.
     */
    fun show(activity: Activity) {
        this.activity = activity
        dialog = nbDialog {
            element {
                setTag(TAG)
                setContext(activity)
                setLayout(R.layout.fragment_user_center)
                setForceWidthHeight(true)
            }

            setOnViewShow { view ->
                rootView = view
                initViews(activity, view)
            }

            // Refreshes only when the callback reports true, so each time the dialog becomes
            // visible the header and menu are rebuilt from the current account.
            setOnDialogShow { isShow ->
                if (isShow) {
                    refreshUserInfo()
                }
            }

            // Runs on every dismissal, including the dismissals made by the switch-account and
            // successful-logout paths.
            setOnDismiss {
                logout()
            }

            setOnBackPressed {
                LoginLogger.d(TAG, "onBackPressed")
                // Reports only when at most one dialog is open, meaning the back press closes the
                // last one.
                if (getAllDialogSize() <= 1) {
                    ErrorReporter.report(-102801, 19, 5, "")
                }
                // Reported only once currentUser has been set by initViews or refreshUserInfo.
                currentUser?.let { EventReporter.reportPageClick(pageLevel, pageSource, "android_system_back", it.userType) }
                false
            }
        }

        dialog?.show()
    }

    /**
     * Public entry point, also run from the dialog-show callback. It re-attaches the history
     * observer, reports the show, refreshes currentUser, and then, once the views exist, rewrites
     * the header and rebuilds the menu. Any exception inside the try, such as a null currentUser
     * hitting !!, is logged, and the views keep their previous content.
     */
    fun refreshUserInfo() {
        // Each call replaces the forever observer on the history list. The observer removes
        // itself after it sees an empty list, and is also removed on dismiss.
        observeHistoryAccounts()
        EventReporter.reportUserCenterShow()
        currentUser = AccountResponseManager.getInstance().userInfo

        // Before initViews has run, only the observer, the show report and currentUser are
        // updated.
        if (activity == null || rootView == null) return

        try {
            EventReporter.reportPageShow(pageLevel, pageSource, currentUser!!.userType)

            nicknameView?.text = currentUser!!.nickname
            loginTimeView?.text = String.format(
                activity!!.getString(R.string.gsdk_account_last_login),
                TimeFormatUtil.formatTime(currentUser!!.loginTime)
            )

            val userType = currentUser!!.userType
            val platformIdRes = LoginPlatformUtil.getPlatformByUserType(userType).iconId
            // An iconId of 0 means the platform for this userType has no icon, so the default
            // avatar is used.
            avatarView?.setImageResource(if (platformIdRes == 0) R.drawable.icon_user_default else platformIdRes)

            // Rebuilding matters because items depend on currentUser. For example, a change in
            // isVerified switches the real-name subtitle between authenticatedLabel and
            // notAuthenticatedLabel.
            menuAdapter!!.updateItems(buildMenuItems())
            menuAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            LoginLogger.e(TAG, e.toString())
        }
    }

    /**
     * Despite its name, this sends no network request. It posts a LoginStatusEvent with
     * operationType 10, detaches logoutObserver and the history observer, and clears AccountStore.
     * Removing an observer that is not attached is a no-op, so this holds on any dismissal.
     */
    private fun logout() {
        val result = TTUserInfoResult()
        result.operationType = 10
        val event = LoginStatusEvent(result, 5)
        EventBus.getDefault().post(event)

        logoutLiveData?.removeObserver(logoutObserver)
        historyObserverRemover?.invoke()
        // Nulled so a later refreshUserInfo does not call a stale remover.
        historyObserverRemover = null

        AccountStore.clear()
    }
    
    /**
     * Removes any previous history observer first, so repeated refreshes keep at most one
     * attached. Because observeForever has no lifecycle owner, removal must be explicit. When the
     * history list arrives empty, the user center and every other dialog are closed.
     */
    private fun observeHistoryAccounts() {
        historyObserverRemover?.invoke()
        val userInfoDaoLiveData = ModuleManager.getService(IDatabaseService::class.java)!!.userInfoDao.historyAccount
        val historyObserver = object : Observer<List<UserInfoData>?> {
            override fun onChanged(t: List<UserInfoData>?) {
                if (t!!.isEmpty()) {
                    dialog?.dismiss()
                    clearAllDialog()
                    // The observer detaches itself after closing the dialogs.
                    // historyObserverRemover may still hold its closure, and calling that later is
                    // a harmless no-op on LiveData.
                    userInfoDaoLiveData.removeObserver(this)
                }
            }
        }
        userInfoDaoLiveData.observeForever(historyObserver)
        // The closure captures this exact LiveData and observer, so it removes only the observer
        // attached here.
        historyObserverRemover = { userInfoDaoLiveData.removeObserver(historyObserver) }
    }

    /**
     * Registers the activity weakly with the turing service, loads the labels, binds views and
     * click handlers, fills the header, and builds the menu grid. The labels and currentUser are
     * set before setupRecyclerView, because buildMenuItems reads both.
     */
    private fun initViews(activity: Activity, view: View) {
        ModuleManager.getService(IBdTuringService::class.java)?.registerDialogContext(WeakReference(activity))

        accountManagementLabel = activity.getString(R.string.gsdk_account_account_management)
        accountUpgradeLabel = activity.getString(R.string.gsdk_account_account_upgrade)
        realNameLabel = activity.getString(R.string.gsdk_account_user_center_real_name_authentication)
        agreementLabel = activity.getString(R.string.gsdk_account_user_agree_and_private)
        authenticatedLabel = activity.getString(R.string.gsdk_account_authenticated)
        notAuthenticatedLabel = activity.getString(R.string.gsdk_account_not_authenticated)
        multiLoginLabel = activity.getString(R.string.gsdk_account_multi_login_management)
        securityLabel = activity.getString(R.string.gsdk_account_security)
        switchAccountLabel = activity.getString(R.string.gsdk_account_switch_account)

        avatarView = view.findViewById(R.id.iv_avatar)
        nicknameView = view.findViewById(R.id.tv_nickname)
        loginTimeView = view.findViewById(R.id.tv_login_time)
        switchAccountView = view.findViewById(R.id.tv_switch_account)
        // Switch account: clears the in-memory user, turns off auto login, posts an operationType
        // 8 event and sets the switch-logout flag, then closes all dialogs. Dismissing also runs
        // logout() through setOnDismiss, which posts its own operationType 10 event and clears
        // AccountStore.
        switchAccountView!!.setOnClickListener {
            EventReporter.reportClick("account_switch_account")
            EventReporter.reportPageClick(pageLevel, pageSource, "switch_account", currentUser!!.userType)
            // 切换账号
            AccountResponseManager.getInstance().userInfo = null
            val sharedPreferences = ModuleManager.getService(IMainInternalService::class.java)!!.appContext
            SpUtil.setSharedPreferences("is_auto_login", false, sharedPreferences)

            val result = TTUserInfoResult()
            result.operationType = 8
            val logoutEvent = LoginStatusEvent(result, 5)
            EventBus.getDefault().post(logoutEvent)

            ModuleManager.getService(IGameSdkConfigService::class.java)!!.setIsSwitchLogout(true)
            
            dialog?.dismiss()
            clearAllDialog()
        }

        closeView = view.findViewById(R.id.img_close)
        // Close reports the close, and reports the page click only when a user is known, then
        // clears all dialogs.
        closeView!!.setOnClickListener {
            EventReporter.reportClose("user_center")
            currentUser?.let { EventReporter.reportPageClick(pageLevel, pageSource, "close", it.userType) }
            ErrorReporter.report(-102801, 19, 5, "")
            
            clearAllDialog()
        }

        // Fills the avatar and nickname with the same icon fallback as refreshUserInfo. When no
        // user is logged in, the header keeps its layout defaults.
        if (AccountResponseManager.getInstance().userInfo != null) {
            val userType = AccountResponseManager.getInstance().userInfo!!.userType
            val platformIdRes = LoginPlatformUtil.getPlatformByUserType(userType).iconId
            avatarView?.setImageResource(if (platformIdRes == 0) R.drawable.icon_user_default else platformIdRes)
            nicknameView?.text = AccountResponseManager.getInstance().userInfo!!.nickname
        }
        // Assigned before setupRecyclerView so the first buildMenuItems sees the user. A null user
        // gives an empty grid.
        currentUser = AccountResponseManager.getInstance().userInfo
        if (currentUser != null) {
            loginTimeView?.text = String.format(
                activity.getString(R.string.gsdk_account_last_login),
                TimeFormatUtil.formatTime(currentUser!!.loginTime)
            )
        }
        recyclerView = view.findViewById(R.id.ry_list) as RecyclerView?
        setupRecyclerView(activity)

        val accountRepository = AccountStore.getRepository()
        // Only the LiveData is fetched here. The observer is attached when a logout is actually
        // requested.
        logoutLiveData = accountRepository?.getLogoutResult()
    }
    
    /**
     * Two-column grid whose adapter starts with the shared menuItems list. Clicks map position to
     * menuItems[position].type. For a guest (userType 1), position 0 is TYPE_ACCOUNT_UPGRADE; for
     * other users it is TYPE_ACCOUNT_MANAGEMENT.
     */
    private fun setupRecyclerView(activity: Activity) {
        recyclerView!!.layoutManager = GridLayoutManager(activity, 2)
        recyclerView!!.addItemDecoration(MenuItemDecoration(activity))
        menuAdapter = MenuAdapter(activity, buildMenuItems())
        recyclerView!!.adapter = menuAdapter
        menuAdapter!!.notifyDataSetChanged()

        menuAdapter!!.setItemClickListener(object : MenuAdapter.OnItemClickListener {
            override fun onItemClickListener(view: View?, position: Int) {
                when (menuItems[position].type) {
                    TYPE_ACCOUNT_MANAGEMENT -> {
                        EventReporter.reportClick("account_management_pos")
                        EventReporter.reportPageClick(pageLevel, pageSource, "account_management", currentUser!!.userType)

                        val bundle = Bundle()
                        // Passes this dialog's level as page_level to the child dialog.
                        bundle.putInt("page_level", pageLevel)

                        AccountManagerDialog().show(activity, bundle)
                    }
                    TYPE_LOGIN_MANAGEMENT -> {
                        EventReporter.reportClick("login_management_pos")
                        EventReporter.reportPageClick(pageLevel, pageSource, "login_management", currentUser!!.userType)

                        LoginManagementDialog().show(activity, Bundle().apply { putInt("page_level", pageLevel) })
                    }
                    TYPE_REAL_NAME -> {
                        EventReporter.reportClick("realname_verify_pos")
                        EventReporter.reportPageClick(pageLevel, pageSource, "real_name", currentUser!!.userType)

                        // The loading indicator is shown only while this dialog is visible with an
                        // activity and a user. Every later dismissal of it checks
                        // dialog?.isShowing in the same way.
                        if (dialog?.isShowing == true && this@UserCenterDialog.activity != null && currentUser != null) {
                            LoadingDialogHelper.show(this@UserCenterDialog.activity!!)
                        }
                        
                        val component: IModuleApi = RocketCn.getInstance().getComponent(IRealNameService::class.java)
                        val realNameService = component as IRealNameService
                        // Verified users who need no parent check go to checkResult, and the
                        // loading stays up until the verify callback or the dynamic page ends it.
                        // Everyone else gets the loading dismissed, enter_type set to user_center,
                        // and the real-name auth flow, whose callback sets enter_type back to cp.
                        realNameService.hasVerified(activity, object : IRealVerifyListener {
                            override fun onResponse(realVerifyInfo: RealVerifyInfo) {
                                if (realVerifyInfo.isVerify && !realVerifyInfo.isNeedParentVerify) {
                                    realNameService.checkResult(this@UserCenterDialog.activity, UserCenterRealNameVerifyCallback(activity, this@UserCenterDialog))
                                    return
                                }

                                if (dialog?.isShowing == true) {
                                    LoadingDialogHelper.dismiss()
                                }
                                SpUtil.setSharedPreferences("enter_type", "user_center", activity)
                                realNameService.requestComplianceRealNameAuth(activity, UserCenterRealNameCallback(activity))
                            }

                            override fun onFail(realVerifyInfo: RealVerifyInfo?) {
                                if (dialog?.isShowing == true) {
                                    LoadingDialogHelper.dismiss()
                                }
                                if (realVerifyInfo != null) {
                                    // Shows the server's error message when verify info exists,
                                    // and the generic network error text otherwise.
                                    GAccountToast.newBuilder(activity, realVerifyInfo.gsdkError.message)
                                } else {
                                    GAccountToast.newBuilder(activity, activity.application.resources.getString(R.string.gsdk_account_network_error))
                                }
                            }
                        })
                    }
                    TYPE_USER_AGREEMENT -> {
                        EventReporter.reportClick("user_agree_and_private_pos")
                        EventReporter.reportPageClick(pageLevel, pageSource, "account_security", currentUser!!.userType)

                        // These extras are written onto the activity's own intent before the
                        // protocol panel opens. The panel's callback then sends the same error
                        // report as a close.
                        this@UserCenterDialog.activity?.intent?.putExtra("protocol_from", 2)
                        this@UserCenterDialog.activity?.intent?.putExtra("opt_type", 3)
                        this@UserCenterDialog.activity?.intent?.putExtra("is_need_back", true)
                        val iProtocolService = ModuleManager.getService(IProtocolService::class.java)
                        iProtocolService?.openProtocolPanel(this@UserCenterDialog.activity) {
                            ErrorReporter.report(-102801, 19, 5, "")
                        }
                    }
                    TYPE_LOGOUT -> {
                        EventReporter.reportClick("logout_pos")
                        EventReporter.reportPageClick(pageLevel, pageSource, "logout", currentUser!!.userType)

                        if (currentUser != null && currentUser!!.userType == 1) { // 游客升级
                            // The guest confirmation counts as one level deeper; with pageLevel 1,
                            // it reports level 2.
                            val nextPageLevel = pageLevel + 1
                            EventReporter.reportPageShow(nextPageLevel, "usercenter_guest_logout", currentUser!!.userType)

                            val logoutDialog = BaseDialogCancelable(activity)

                            val logoutTipText = ModuleManager.getService(ICoreInternalService::class.java)!!.appContext.getString(R.string.gsdk_account_logout_upgrade_tip)
                            val logoutConfirmText = ModuleManager.getService(ICoreInternalService::class.java)!!.appContext.getString(R.string.gsdk_account_logout_upgrade_confirm)
                            val logoutCancelText = ModuleManager.getService(ICoreInternalService::class.java)!!.appContext.getString(R.string.gsdk_account_logout_upgrade_cancel)
                            // The first listener opens the upgrade dialog at nextPageLevel. The
                            // second sends the same logout request as the non-guest path below.
                            logoutDialog.show(
                                logoutTipText, logoutConfirmText,
                                logoutCancelText,
                                object : OnClickListener {
                                    override fun onClicked() {
                                        EventReporter.reportPageClick(nextPageLevel, "usercenter_guest_logout", "upgrade", currentUser!!.userType)

                                        if (this@UserCenterDialog.activity != null) {
                                            val bundle = Bundle()
                                            bundle.putInt("page_level", nextPageLevel)
                                            NBAccountUpgradeDialog().show(this@UserCenterDialog.activity!!, bundle)
                                        }
                                    }
                                },
                                object : OnClickListener {
                                    override fun onClicked() {
                                        EventReporter.reportPageClick(nextPageLevel, "usercenter_guest_logout", "logout", currentUser!!.userType)

                                        LoadingDialogHelper.show(activity)
                                        if (currentUser != null) {
                                            // Order: show loading, record the request time, call
                                            // logoutDevice with token, device id and userType,
                                            // then attach logoutObserver. LiveData hands a newly
                                            // attached forever observer its current value, so a
                                            // result posted before attaching is still seen.
                                            logoutRequestTime = System.currentTimeMillis()
                                            val accountRepository = AccountStore.getRepository()
                                            accountRepository?.logoutDevice(currentUser!!.token, ModuleManager.getService(IMainInternalService::class.java)!!.deviceId, currentUser!!.userType, 0)
                                            logoutLiveData?.observeForever(logoutObserver)
                                        }
                                    }
                                })
                        } else {
                            // Non-guest users skip the confirmation and send the logout request at
                            // once.
                            LoadingDialogHelper.show(activity)
                            if (currentUser != null) {
                                logoutRequestTime = System.currentTimeMillis()
                                val accountRepository = AccountStore.getRepository()
                                accountRepository?.logoutDevice(currentUser!!.token, ModuleManager.getService(IMainInternalService::class.java)!!.deviceId, currentUser!!.userType, 0)
                                logoutLiveData?.observeForever(logoutObserver)
                            }
                        }
                    }
                    TYPE_ACCOUNT_SECURITY -> {
                        // Only the click is reported here, with no page click.
                        EventReporter.reportClick("account_security")

                        if (this@UserCenterDialog.activity != null) {
                            AccountSecurityDialog().show(this@UserCenterDialog.activity!!, Bundle().apply { putInt("page_level", pageLevel) })
                        }
                    }
                    TYPE_ACCOUNT_UPGRADE -> {
                        EventReporter.reportClick("account_upgrade")
                        EventReporter.reportPageClick(pageLevel, pageSource, "account_upgrade", currentUser!!.userType)
                        if (this@UserCenterDialog.activity != null) {
                            NBAccountUpgradeDialog().show(this@UserCenterDialog.activity!!, Bundle().apply { putInt("page_level", pageLevel) })
                        }
                    }

                    else  -> {}
                }

            }
        })
    }

    /**
     * Clears and refills the shared list and returns it. A null currentUser gives an empty list.
     * Otherwise it adds six items in fixed order: management (or upgrade for userType 1), login
     * management, real name, agreement, security, and a last item labelled switchAccountLabel but
     * typed TYPE_LOGOUT. A verified non-guest gets the real-name item with authenticatedLabel and
     * a true flag.
     */
    private fun buildMenuItems(): List<MenuItem> {
        menuItems.clear()
        currentUser?.let {
            if (it.userType != 1) {
                menuItems.add(MenuItem(accountManagementLabel, null, false, TYPE_ACCOUNT_MANAGEMENT))
            } else {
                menuItems.add(MenuItem(accountUpgradeLabel, null, false, TYPE_ACCOUNT_UPGRADE))
            }

            menuItems.add(MenuItem(multiLoginLabel, null, false, TYPE_LOGIN_MANAGEMENT))

            val isVerified = it.isVerified
            menuItems.add(MenuItem(realNameLabel!!, if (isVerified) authenticatedLabel else notAuthenticatedLabel, isVerified, TYPE_REAL_NAME))
            menuItems.add(MenuItem(agreementLabel, null, false, TYPE_USER_AGREEMENT))
            menuItems.add(MenuItem(securityLabel, null, false, TYPE_ACCOUNT_SECURITY))
            menuItems.add(MenuItem(switchAccountLabel, null, false, TYPE_LOGOUT))
        }
        return menuItems
    }

    /**
     * Runs for each logout emission; null is ignored. Any status except LOADING ends the loading
     * and detaches the observer, but only while the dialog is showing; otherwise the observer
     * stays attached until logout() on dismiss. SUCCESS with code 0 completes the logout, SUCCESS
     * with another code toasts the server message, and ERROR toasts the network error.
     */
    private fun handleLogoutResult(listResource: Resource<LogoutDeviceResponse>?) {
        // Taken when the logout request was sent, so the duration reported below covers the
        // request.
        val logoutInvokeTime = logoutRequestTime
        if (listResource == null) {
            return
        }

        if (listResource.status != Resource.Status.LOADING) {
            if (dialog?.isShowing == true) {
                LoadingDialogHelper.dismiss()
                logoutLiveData?.removeObserver(logoutObserver)
            }
        }

        when (listResource.status) {
            Resource.Status.SUCCESS -> {
                listResource.data?.let {
                    if (it.code == 0) {
                        // A request sent at 1000 ms that succeeds at 1350 ms reports 350.
                        val logoutLongTime = System.currentTimeMillis() - logoutInvokeTime
                        // A userId of -1 is reported when no user snapshot exists.
                        LoginFailureReporter.reportLogoutSuccess(logoutLongTime, currentUser?.userId ?: -1L)

                        // Dismissing runs logout() through setOnDismiss before the user,
                        // auto-login flag and event are updated below.
                        dialog?.dismiss()
                        clearAllDialog()
                        AccountResponseManager.getInstance().userInfo = null
                        val sharedPreferences = ModuleManager.getService(IMainInternalService::class.java)!!.appContext
                        SpUtil.setSharedPreferences("is_auto_login", false, sharedPreferences)

                        val logoutResult = TTUserInfoResult()
                        logoutResult.operationType = 8
                        val logoutEvent = LoginStatusEvent(logoutResult, 5)
                        EventBus.getDefault().post(logoutEvent)

                        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setIsExitLogout(true)
                    } else {
                        EventReporter.reportLogoutError(it.code.toString(), it.message)
                        GAccountToast.newBuilder(activity, it.message)
                    }
                }
            }
            Resource.Status.ERROR -> {
                // Failure details are reported only when both the response body and a user
                // snapshot exist. The toast is shown in every ERROR case.
                if (listResource.data != null && currentUser != null) {
                    EventReporter.reportLogoutError(listResource.data!!.code.toString(), listResource.data!!.message)

                    LoginFailureReporter.reportLogoutFailure(listResource.data!!.code, listResource.message, currentUser!!.userId)
                }
                GAccountToast.newBuilder(activity, ModuleManager.getService(IMainInternalService::class.java)!!.appContext.resources.getString(R.string.gsdk_account_network_error))
            }
            else -> {}
        }
    }

    /**
     * Reports the real-name auth outcome's code and message, then resets enter_type to cp, undoing
     * the user_center value written just before the request.
     */
    private class UserCenterRealNameCallback(private val activity: Activity) : IRealNameCallback {
        override fun onResult(error: GSDKError) {
            ErrorReporter.report(error.code, 7, 5, error.message)
            SpUtil.setSharedPreferences("enter_type", "cp", activity)
        }
    }

    /**
     * Keeps the owning dialog so it can check its visibility and reach its activity and pageLevel.
     * A success with a result opens the dynamic real-name page; a success with null does nothing
     * further. A failure ends the loading and shows a toast.
     */
    private class UserCenterRealNameVerifyCallback(private val activity: Activity, private val owner: UserCenterDialog) : ICallback<RealNameResult> {
        override fun onSuccess(result: RealNameResult?) {
            handleRealNameResult(result)
        }

        override fun onFailed(result: RealNameResult?) {
            handleRealNameFailure(result)
        }

        private fun handleRealNameResult(result: RealNameResult?) {
            if (result != null) {
                val realNameInfo = RealNameInfo(result.realName, result.identityNumber)
                // runOnUiThread runs the block at once when already on the UI thread, and posts it
                // otherwise, so the page is always opened from the main thread.
                activity.runOnUiThread { openRealNameDynamicPage(owner, realNameInfo) }
            }
        }

        private fun handleRealNameFailure(result: RealNameResult?) {
            if (owner.dialog?.isShowing == true) {
                LoadingDialogHelper.dismiss()
            }
            if (result != null) {
                GAccountToast.newBuilder(activity, result.gsdkError.message)
            } else {
                GAccountToast.newBuilder(activity, activity.application.resources.getString(R.string.gsdk_account_network_error))
            }
        }

        companion object {
            /**
             * Opens the dynamic page with the real name, the ID number and the operation type.
             * Window creation only ends the loading. On failure or degrade, it ends the loading
             * and falls back to TipsRealNameInfoDialog with the same info and the owner's
             * pageLevel.
             */
            private fun openRealNameDynamicPage(owner: UserCenterDialog, realNameInfo: RealNameInfo) {
                DynamicPageOpener.openPage(owner.activity, mapOf(
                    "realNameName" to realNameInfo.realName,
                    "realNameIdNumber" to realNameInfo.identityNumber,
                    "operationType" to "user_center"
                ), object: IDynamicListener {
                    override fun onWindowCreated(windowId: String) {
                        if (owner.dialog?.isShowing == true) {
                            LoadingDialogHelper.dismiss()
                        }
                    }

                    override fun onMessage(unityMessage: UnityMessage) {}
                    override fun onPageCreated() {}

                    override fun onFailed(msg: String) {
                        if (owner.dialog?.isShowing == true) {
                            LoadingDialogHelper.dismiss()
                        }
                        // owner.activity was set by show() before any menu click could reach this
                        // point.
                        val dialog = TipsRealNameInfoDialog.newInstance(owner.activity!!, realNameInfo, owner.pageLevel)
                        dialog?.showLifecycleDialog()
                    }

                    override fun onDegrade(degradeInfo: HashMap<String, Any?>) {
                        if (owner.dialog?.isShowing == true) {
                            LoadingDialogHelper.dismiss()
                        }
                        val dialog = TipsRealNameInfoDialog.newInstance(owner.activity!!, realNameInfo, owner.pageLevel)
                        dialog?.showLifecycleDialog()
                    }

                    override fun onError(error: GSDKError?) {}
                })
            }
        }
    }
}
