/*
 * Builds and runs the account-management dialog. It shows the current account's phone and password
 * rows, the third-party login names that can be unbound, and separate link rows for the Aweme
 * platform and a phone number, and it reports each page view and tap through EventReporter. show()
 * creates the NBDialog, and the dialog's view callback runs setupViews. setupViews binds the
 * widgets, reloads currentAccount from AccountResponseManager, subscribes to the history-account
 * LiveData and calls populateLists to build the RecyclerView adapters. Link state comes from
 * ILinkService callbacks, which rewrite the first item of linkItems or linkPhoneItems and notify
 * the matching adapter. Unbinding goes through accountApi and, on success, rewrites the stored
 * user info and rebuilds every view; the companion flag needsLinkRefresh decides whether a link
 * query runs.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.account.api.call.a_2
import com.bytedance.sdk.account.api.call.b
import com.bytedance.sdk.account.api.callback.ah
import com.bytedance.sdk.account.api.l
import com.bytedance.sdk.account.api.response.aj
import com.bytedance.sdk.account.impl.k
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.account.link.ILinkService
import com.bytedance.ttgame.module.account.link.LinkResult
import com.bytedance.ttgame.module.account.link.ScopeInfo
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.module.webview.api.IWebViewService
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform
import com.bytedance.ttgame.sdk.module.ui.BaseDialog
import com.bytedance.ttgame.sdk.module.ui.BaseDialogCancelable
import com.bytedance.ttgame.sdk.module.ui.HyperlinkClickableSpan
import com.bytedance.ttgame.sdk.module.ui.NBDialog
import com.bytedance.ttgame.sdk.module.ui.OnClickListener
import com.bytedance.ttgame.sdk.module.ui.clearAllDialog
import com.bytedance.ttgame.sdk.module.ui.nbDialog

internal class AccountManagerDialog {
    /**
     * Companion members are shared by every AccountManagerDialog instance, so a needsLinkRefresh
     * value set by one instance is seen by the next query made by any instance.
     */
    companion object {
        const val LOG_TAG = "gsdk_account_account_manager_dialog"
        const val LEVEL_ONE = 1
        const val LEVEL_TWO = 2

        // 下次展示时是否需要重新查询绑定信息
        var needsLinkRefresh: Boolean = false
    }

    /**
     * The value is computed on the first read of pageLevel: LEVEL_ONE plus the "page_level" int
     * from the dialog bundle, or plus 0 if it is absent. A caller passing 2 gives 3, and
     * showDefault gives 1. A read before show() assigns dialog caches 1 for the whole life of this
     * instance.
     */
    private val pageLevelLazy = lazy {
        LEVEL_ONE + (dialog?.getBundle()?.getInt("page_level") ?: 0)
    }
    /**
     * Because this delegates to the lazy value, pageLevel never changes after its first read, even
     * if the bundle changes later.
     */
    private val pageLevel by pageLevelLazy;

    /**
     * Base page name for every event from the main page; the tip and unbind pages derive their
     * names from it or use their own.
     */
    private val pageName = "usercenter_account_management"

    private var dialog: NBDialog? = null
    private var activity: Activity? = null
    private var contentView: View? = null
    private var backImage: ImageView? = null
    private var closeImage: ImageView? = null
    /**
     * Reassigned from k.a() on each setupViews call and used only by unbindAccount through !!, so
     * an unbind needs setupViews to have run first.
     */
    private var accountApi: l? = null
    private var linkTipsImage: ImageView? = null

    private var phoneLoginList: RecyclerView? = null
    private var threePartyList: RecyclerView? = null
    private var linkPhoneList: RecyclerView? = null
    private var linkPhoneLayout: RelativeLayout? = null
    private var linkTitleLayout: RelativeLayout? = null
    private var linkList: RecyclerView? = null
    private var customerServiceText: TextView? = null

    /**
     * Filled only for userType 2 accounts. onPhoneItemClick picks a row by comparing its title
     * with resource strings, not by its position.
     */
    private var phoneLoginItems: MutableList<AccountItem>? = null

    /**
     * Rebuilt on every populateLists call, with one row per non-empty platform name whose platform
     * is not disabled. Unbind positions index into this list.
     */
    private var threePartyItems: MutableList<AccountItem>? = null
    /**
     * Assigned only when threePartyItems has rows. unbindAccount notifies it only after a row in
     * that list was clicked, which means the adapter already exists.
     */
    private lateinit var loginThreeAdapter: AccountItemAdapter

    /**
     * Created once per instance and then reused across rebuilds, so a link status written by a
     * callback survives setupViews. Index 0 is the Aweme row.
     */
    private var linkItems: MutableList<AccountItem>? = null
    private lateinit var linkAdapter: AccountItemAdapter
    /**
     * Like linkItems, this is created once and holds a single row, so every reader uses first().
     */
    private var linkPhoneItems: MutableList<AccountItem>? = null
    private var linkPhoneAdapter: AccountItemAdapter? = null

    /**
     * Snapshot taken in setupViews and refreshed after a successful unbind. Most handlers
     * dereference it with !!, so they assume setupViews ran first.
     */
    private var currentAccount: TTUserInfo? = null

    /**
     * Filled by historyObserver. Element 0 becomes currentUserInfo, which is the record
     * unbindAccount edits and saves.
     */
    private val historyAccounts = mutableListOf<UserInfoData>()
    private var currentUserInfo: UserInfoData? = null
    private var userInfoLiveData: LiveData<MutableList<UserInfoData>>? = null
    private var viewModelSource: AccountViewModelStoreOwner? = null
    private var viewModelFactory: ViewModelProvider.Factory? = null
    /**
     * Set to false when cleanApp is on or platform 4 is disabled. Nothing in this class sets it
     * back to true, so once hidden, link-list notifications stay off for this instance.
     */
    private var linkListVisible: Boolean = true


    /**
     * An empty list is ignored, so the previous history and currentUserInfo are kept. A non-empty
     * list replaces the whole history; for example, [A, B] makes A the currentUserInfo.
     */
    private val historyObserver = Observer<List<UserInfoData?>?> { infos ->
        if (infos!!.isNotEmpty()) {
            historyAccounts.clear()
            for (userInfoData in infos) {
                historyAccounts.add(userInfoData!!)
            }
            currentUserInfo = historyAccounts[0]
        }
    }

    /**
     * The args bundle is stored in the dialog so pageLevel can read "page_level". The views are
     * bound in the onViewShow callback, not here, because contentView exists only once the dialog
     * inflates its layout.
     */
    fun show(ctx: Activity, args: Bundle= Bundle()) {
        this.activity = ctx
        dialog = nbDialog {
            element {
                setTag(LOG_TAG)
                setContext(ctx)
                setLayout(R.layout.gsdk_account_account_management_dialog_layout)
                setBundle(args)
            }
            setOnDismiss {
                onDismiss()
            }
            setOnViewShow { view ->
                contentView = view
                setupViews(ctx, contentView!!)
            }
        }
        dialog?.show()
        // queryLinkInfo returns early unless this flag is true and clears it itself, so every show
        // issues exactly one link query.
        needsLinkRefresh = true
        queryLinkInfo()
    }

    /**
     * Passes an empty bundle, so pageLevel resolves to LEVEL_ONE.
     */
    fun showDefault(ctx: Activity) {
        show(ctx);
        return;
    }

    /**
     * Reports a page show, then rebuilds the views. The link query inside runs only if
     * needsLinkRefresh was set to true elsewhere. Nothing is rebuilt while activity or contentView
     * is null, but currentAccount must already be non-null for the report.
     */
    private fun refreshContent() {

        EventReporter.reportPageShow(pageLevel, pageName, currentAccount!!.userType)


        val activity = activity
        contentView?.let { contentView ->
            if (activity != null) {
                setupViews(activity, contentView)
                queryLinkInfo()
            }
        }
    }

    /**
     * Runs from the dialog's view callback and again after a successful unbind. Each call finds
     * the views again, rebinds the listeners, re-reads currentAccount, clears the history and
     * subscribes the observer again, and only then calls populateLists, which needs all of these.
     */
    private fun setupViews(ctx: Activity, contentView: View) {
        backImage = contentView.findViewById(R.id.img_back)
        backImage!!.setOnClickListener { view ->
            onBackClick(view)
        }
        closeImage = contentView.findViewById(R.id.img_close)
        closeImage!!.setOnClickListener { view: View ->
            onCloseClick(view)
        }


        // This must come before populateLists and before any click handler, because they
        // dereference currentAccount with !!.
        currentAccount = AccountResponseManager.getInstance().getUserInfo()
        viewModelSource = AccountViewModelStoreOwner()
        viewModelFactory = AccountViewModelFactory(viewModelSource as AccountStoreOwner)
        // The history is cleared here and refilled by historyObserver. observeForever delivers the
        // LiveData's latest value at once if it holds one.
        historyAccounts.clear()
        phoneLoginList = contentView.findViewById(R.id.ry_list_login_phone)
        threePartyList = contentView.findViewById(R.id.ry_list_login_three)
        linkPhoneList = contentView.findViewById(R.id.ry_list_link_phone)
        linkPhoneLayout = contentView.findViewById(R.id.rl_link_phone)
        linkTitleLayout = contentView.findViewById(R.id.rl_link_title)
        linkTitleLayout!!.setOnClickListener { view ->
            onLinkTitleClick(view)
        }
        linkList = contentView.findViewById(R.id.ry_list_link)

        customerServiceText = contentView.findViewById(R.id.tv_customer_service)
        setupCustomerService()

        linkTipsImage = contentView.findViewById<ImageView?>(R.id.img_link_phone_tips)?.apply {
            setOnClickListener { view ->
                onLinkPhoneTipsClick(view)
            }
        }

        EventReporter.reportPageOpen("sdk")

        accountApi = k.a()
        val service = ModuleManager.getService(IDatabaseService::class.java)
        userInfoLiveData = service!!.getUserInfoDao().historyAccount
        // observeForever is not tied to any lifecycle, so the subscription stays until onDismiss
        // removes it.
        userInfoLiveData?.observeForever(historyObserver)
        populateLists(ctx)
    }

    /**
     * Reports the close, then calls clearAllDialog, unlike the back button, which dismisses only
     * this dialog.
     */
    private fun onCloseClick(view: View) {
        EventReporter.reportShow("account_manage")
        EventReporter.reportAction(pageLevel, pageName, pageAction = "close", currentAccount!!.userType)

        ErrorReporter.report(-102801, 19, 5, "")

        clearAllDialog()
    }

    /**
     * Reports the back action at this page's level before dismissing this dialog alone.
     */
    private fun onBackClick(view: View) {
        EventReporter.reportClick("account_manage")
        EventReporter.reportAction(pageLevel, pageName, "back", currentAccount!!.userType)

        dialog?.dismiss()
    }

    /**
     * The tip page is reported one level deeper than this page; for example, at pageLevel 1 the
     * tip page logs level 2. Its confirm button also reports at that deeper level.
     */
    private fun onLinkTitleClick(view: View) {
        val pageLevel = this@AccountManagerDialog.pageLevel
        EventReporter.reportAction(pageLevel, pageName, pageAction = "link_tip", currentAccount!!.userType)

        val tipPageName = "usercenter_account_management_link_tip"
        val tipPageLevel = this@AccountManagerDialog.pageLevel + 1
        EventReporter.reportPageShow(tipPageLevel, tipPageName, currentAccount!!.userType)

        BaseDialog(activity!!).show(
            getString(R.string.gsdk_account_account_management_link_tips),
            object : OnClickListener {
                override fun onClicked() {
                    EventReporter.reportAction(tipPageLevel, tipPageName, pageAction = "confirm", currentAccount!!.userType)
                }
            }
        )
    }

    /**
     * The view id is checked before anything runs. The user type falls back to 0 through ?., so
     * this handler works with a null currentAccount, unlike most of the others.
     */
    private fun onLinkPhoneTipsClick(view: View) {
        if (view.id == R.id.img_link_phone_tips) {
            EventReporter.reportAction(this.pageLevel, this.pageName, pageAction = "link_phone_tip", currentAccount?.userType ?: 0)

            val basePageName = this.pageName
            val tipPageLevel = this.pageLevel + 1;
            // 统一 page_level+1
            EventReporter.reportPageShow(tipPageLevel, "${basePageName}_link_phone_tip", currentAccount?.userType ?: 0)
            BaseDialog(this.activity!!).show(this.getString(R.string.gsdk_account_link_phone_tips), object : OnClickListener {
                override fun onClicked() {
                    EventReporter.reportAction(tipPageLevel, "${basePageName}_link_phone_tip", pageAction = "confirm", currentAccount?.userType ?: 0)
                }
            })
        }
    }

    /**
     * Builds the customer-service line with a clickable span over the clickable substring, found
     * by indexOf inside the content string. The substring must occur in the content; for example,
     * four link characters at index 10 give a span from 10 to 14.
     */
    private fun setupCustomerService() {
        var s = getString(R.string.gsdk_account_account_management_customer_service_content)
        var clickableStr = getString(R.string.gsdk_account_account_management_customer_service_for_click)
        val spannableString = Spannable.Factory.getInstance().newSpannable(s)
        val clickableSpan = HyperlinkClickableSpan((View.OnClickListener { this.onCustomerServiceClick(it) }), ModuleManager.getService(
            ICoreInternalService::class.java)!!.appContext.resources.getColor(R.color.gsdk_base_color_86909C))

        val startIndex = s.indexOf(clickableStr)
        val endIndex = startIndex + clickableStr.length
        spannableString.setSpan(clickableSpan, startIndex, endIndex, 18)
        customerServiceText?.text = spannableString
        // LinkMovementMethod is what lets a ClickableSpan in a TextView receive taps.
        customerServiceText?.movementMethod = LinkMovementMethod.getInstance()

        // A transparent highlight color keeps the tapped span from drawing a colored background.
        customerServiceText?.highlightColor = ModuleManager.getService(IMainInternalService::class.java)!!.appContext.resources.getColor(android.R.color.transparent)
    }

    /**
     * Reports the tap, then opens ACCOUNT_LOG_OFF_SERVICE_URL in a web view. If IWebViewService is
     * not registered, the ?. call does nothing.
     */
    private fun onCustomerServiceClick(v: View) {
        EventReporter.reportAction(pageLevel, pageName, pageAction = "customer_service", currentAccount!!.userType)

        ModuleManager.getService(IWebViewService::class.java)?.showWebView(
            activity as Context?,
            ModuleManager.getAppContext()!!.resources.getString(R.string.gsdk_account_customer_service),
            AccountConstants.ACCOUNT_LOG_OFF_SERVICE_URL
        )
    }


    /**
     * Removes the observer that setupViews added with observeForever, so the history LiveData no
     * longer calls back into this instance.
     */
    private fun onDismiss() {
        LoginLogger.d(LOG_TAG, "onDismiss")

        userInfoLiveData?.removeObserver(historyObserver)
    }

    /**
     * Builds the sections in order: phone login, third-party logins, the Aweme link row, then the
     * phone link row. The cleanApp path returns early, before populateLinkPhone runs.
     */
    private fun populateLists(ctx: Activity) {
        // Only userType 2 gets the phone-number and password rows; for any other type the phone
        // list is hidden.
        if (currentAccount!!.userType == 2) {
            phoneLoginItems = arrayListOf<AccountItem>()


            // 手机号
            phoneLoginItems!!.add(
                AccountItem(
                    getString(R.string.gsdk_account_phone_num),
                    getMaskedMobile(currentAccount)
                )
            )

            // 密码
            val bindPhone: Boolean = isPhoneBound()
            // isPhoneBound always returns true for userType 2, so in this branch the row depends
            // only on hasPwd: true shows "set", false shows "not set".
            val hasPwd: Boolean = hasPassword()
            val passwordStr: String

            if (!bindPhone) {
                passwordStr = getString(R.string.gsdk_account_not_set)
            } else if (currentAccount!!.userType == 2 && hasPwd) {
                passwordStr = getString(R.string.gsdk_account_set)
            } else {
                passwordStr = getString(R.string.gsdk_account_not_set)
            }

            phoneLoginItems!!.add(AccountItem(getString(R.string.gsdk_account_password), passwordStr))
            val phoneLoginAdapter = AccountItemAdapter(phoneLoginItems!!)
            phoneLoginAdapter.setOnItemClick { view: View, position: Int -> this.onPhoneItemClick(ctx, view, position) }

            phoneLoginList!!.layoutManager = LinearLayoutManager(ctx as Context?)
            phoneLoginList!!.addItemDecoration(ListSpacingDecoration(ctx as Context?))
            phoneLoginList!!.adapter = phoneLoginAdapter
            phoneLoginAdapter.notifyDataSetChanged()
        } else {
            phoneLoginList!!.visibility = View.GONE
        }

        // With cleanApp on, the third-party list and the link section are hidden and
        // linkListVisible is turned off. linkItems and linkPhoneItems stay null, so the status
        // setters later do nothing.
        var cleanFlag: Boolean = ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.cleanApp

        if (cleanFlag) {
            threePartyList!!.visibility = View.GONE
            linkTitleLayout!!.visibility = View.GONE
            linkList!!.visibility = View.GONE

            linkListVisible = false
            return
        }

        threePartyItems = arrayListOf<AccountItem>()

        // 三方登录列表页面
        if (!FeatureSwitch.isPlatformDisabled(4)) {
            if (!TextUtils.isEmpty(currentAccount!!.awemeName)) {
                threePartyItems!!.add(
                    AccountItem(
                        getString(R.string.gsdk_account_bind_douyin),
                        currentAccount!!.awemeName
                    )
                )
            }
        }
        if (!FeatureSwitch.isPlatformDisabled(3)) {
            if (!TextUtils.isEmpty(currentAccount!!.toutiaoName)) {
                threePartyItems!!.add(
                    AccountItem(
                        getString(R.string.gsdk_account_bind_toutiao),
                        currentAccount!!.toutiaoName
                    )
                )
            }
        }
        if (!FeatureSwitch.isPlatformDisabled(16)) {
            if (!TextUtils.isEmpty(currentAccount!!.taptapName)) {
                threePartyItems!!.add(
                    AccountItem(
                        getString(R.string.gsdk_account_bind_taptap),
                        currentAccount!!.taptapName
                    )
                )
            }
        }

        // With no rows the list is hidden and loginThreeAdapter is left unassigned.
        if (threePartyItems!!.isNotEmpty()) {
            loginThreeAdapter = AccountItemAdapter(threePartyItems!!, shouldShowUnbind())
            loginThreeAdapter.setOnItemClick { view: View, position: Int ->
                onThreePartyUnbindClick(
                    view,
                    position
                )
            }

            threePartyList!!.layoutManager = LinearLayoutManager(ctx as Context?)
            threePartyList!!.addItemDecoration(ListSpacingDecoration(ctx as Context?))
            threePartyList!!.adapter = loginThreeAdapter
            loginThreeAdapter.notifyDataSetChanged()
        } else {
            threePartyList!!.visibility = View.GONE
        }
        // The Aweme link section is hidden whenever platform 4 is disabled, the same check that
        // governs the Aweme login row above.
        if (FeatureSwitch.isPlatformDisabled(4)) {
            linkListVisible = false
            linkTitleLayout!!.visibility = View.GONE
            linkList!!.visibility = View.GONE
        } else {
            // The default row reads "not linked" until a link query or an auth result overwrites
            // it. It is kept across rebuilds because the list is created only once.
            if (linkItems == null) {
                linkItems = arrayListOf<AccountItem>()
                if (!FeatureSwitch.isPlatformDisabled(4)) {
                    linkItems!!.add(
                        AccountItem(
                            getString(R.string.gsdk_account_bind_douyin),
                            getString(R.string.gsdk_account_not_link)
                        )
                    )
                }
            }
            linkAdapter = AccountItemAdapter(linkItems!!)
            linkAdapter.setOnItemClick { view: View, position: Int ->
                this.onLinkItemClick(
                    ctx,
                    view,
                    position
                )
            }
            linkList!!.layoutManager = LinearLayoutManager(ctx as Context?)
            linkList!!.adapter = linkAdapter
            // A fresh adapter is built over the same linkItems list on every rebuild, and the
            // notify call is guarded the same way as in setDouyinLinkStatus.
            if (linkListVisible && ::linkAdapter.isInitialized) {
                linkAdapter.notifyDataSetChanged()
            }
        }
        // Runs only on the non-clean path, after the cleanApp check above.
        populateLinkPhone(ctx)
    }

    /**
     * Handles a tap by matching the row's title. The phone row opens ChangeBindPhoneDialog2 with
     * the unmasked mobile number. The password row chooses between "set_password" and
     * "modify_password" from the displayed value before calling openPasswordPage.
     */
    private fun onPhoneItemClick(ctx: Activity, view: View, position: Int) {
        val item: AccountItem? = phoneLoginItems!![position]
        if (item!!.title == getString(R.string.gsdk_account_phone_num)) {
            // 修改绑定手机 ｜ 更换手机号：ChangeBindPhoneDialog2
            val action = "change_bind_phone"
            EventReporter.reportAction(
                this@AccountManagerDialog.pageLevel,
                pageName,
                pageAction = action,
                AccountResponseManager.getInstance().getUserInfo().userType
            )
            ChangeBindPhoneDialog2().show(
                ctx,
                Bundle().apply {
                    putString("phone", currentAccount?.mobile ?: "")
                    putInt("page_level", this@AccountManagerDialog.pageLevel)
                }
            )
        } else if (item.title == getString(R.string.gsdk_account_password)) {
            // 密码
            EventReporter.reportPasswordEntry(isPhoneBound())
            var pageAction: String = "set_password"
            if (item.value == getString(R.string.gsdk_account_set)) {
                pageAction = "modify_password"
            }

            EventReporter.reportAction(this@AccountManagerDialog.pageLevel, pageName, pageAction, currentAccount!!.userType)
            openPasswordPage()
        }
    }


    /**
     * 第三方登录解绑
     *
     * @param view
     * @param position
     */
    private fun onThreePartyUnbindClick(view: View, position: Int) {
        // The platform is chosen by comparing the row title with resource strings. The position is
        // passed on so that a successful unbind can remove that same row.
        val item: AccountItem? = threePartyItems!![position]

        lateinit var platform: Platform
        when (item!!.title) {
            getString(R.string.gsdk_account_bind_douyin) -> platform = Platform.Aweme
            getString(R.string.gsdk_account_bind_toutiao) -> platform = Platform.Toutiao
            getString(R.string.gsdk_account_bind_taptap) -> platform = Platform.TapTap
        }

        EventReporter.reportPlatform(platform.platformName)

        EventReporter.reportAction(
            this@AccountManagerDialog.pageLevel,
            pageName,
            "unbind",
            currentAccount!!.userType
        )
        showUnbindDialog(platform, position)
    }

    /**
     * A linked Aweme row opens DouyinDetailPage with the shown nickname and this dialog. An
     * unlinked row shows a loading dialog and starts linkAuth with a null scope;
     * onDouyinLinkResult dismisses that loading dialog.
     */
    private fun onLinkItemClick(ctx: Activity, view: View, position: Int) {

        val item = linkItems!![position]

        if (item.title == getString(R.string.gsdk_account_bind_douyin)) {
            if (item.linked) {
                val pageAction = "open_link_detail"

                EventReporter.reportAction(pageLevel, pageName, pageAction, currentAccount!!.userType, type = 4);


                DouyinDetailPage().show(activity!!, this,
                    Bundle().apply {
                        putString("nickname", item.value)
                        putInt("page_level", this@AccountManagerDialog.pageLevel)
                    }
                )

            } else {
                val pageAction = "link_auth"

                EventReporter.reportAction(this@AccountManagerDialog.pageLevel, pageName, pageAction, currentAccount!!.userType, type = 4)

                LoadingDialogHelper.show(ctx)

                ModuleManager.getService(ILinkService::class.java)?.linkAuth(activity, null, { result ->
                    onDouyinLinkResult(result)
                }, true)
            }
        }
    }

    /**
     * 抖音绑定结果回调
     */
    private fun onDouyinLinkResult(result: LinkResult) {
        // On success, the first linkInfo entry with platformCode 4 marks the row linked, using its
        // nickname; a null nickname leaves the row unchanged. The result is reported under
        // LINK_DOUYIN on both success and failure.
        LoadingDialogHelper.dismiss()
        if (result.gsdkError.isSuccess()) {
            GAccountToast.newBuilder(activity as Context?, getString(R.string.gsdk_account_permit_link_auth_three_account_success))
            var douyinLinkInfoList = result.linkInfo?.filter { info -> info.platformCode == 4 }
            if (douyinLinkInfoList?.isNotEmpty() == true) {
                var nickname = douyinLinkInfoList.first().nickname
                if (nickname != null) {
                    setDouyinLinkStatus(nickname, true)
                }
            }
        } else {
            GAccountToast.newBuilder(activity as Context?, result.gsdkError.message)
        }
        ErrorReporter.reportError(LinkType.LINK_DOUYIN.code(), 5, result.gsdkError)
    }

    /**
     * 第三方绑定信息查询结果回调
     */
    private fun onQueryLinkInfoResult(result: LinkResult) {
        // There are three outcomes. A failure shows a toast and changes no rows. A success with
        // entries updates only the rows that have a matching platformCode (4 or 2). A success with
        // an empty list resets both rows to "not linked".
        if (!result.gsdkError.isSuccess()) {
            GAccountToast.newBuilder(activity as Context?, getString(R.string.gsdk_account_permit_link_info_query_fail))
        } else {
            if (result.linkInfo?.isNotEmpty() == true) {

                var douyinLinkInfoList = result.linkInfo?.filter { info -> info.platformCode == 4 }
                if (douyinLinkInfoList?.isNotEmpty() == true) {
                    var nickname = douyinLinkInfoList.first().nickname
                    // A null nickname still marks the row linked, but with an empty label.
                    setDouyinLinkStatus(nickname ?: "", true)
                }
                var phoneLinkInfoList = result.linkInfo?.filter { info -> info.platformCode == 2 }
                if (phoneLinkInfoList?.isNotEmpty() == true) {
                    val phoneLinkInfo = phoneLinkInfoList.first()
                    setPhoneLinkStatus(
                        phoneLinkInfo?.nickname ?: "",
                        true
                    )
                }
            } else {
                setDouyinLinkStatus(getString(R.string.gsdk_account_not_link), false)
                setPhoneLinkStatus(getString(R.string.gsdk_account_not_link), false)
            }
        }
        // This runs on every path and pairs with the loading dialog shown in queryLinkInfo.
        LoadingDialogHelper.dismiss()
    }

    /**
     * 绑定手机号列表点击
     */
    private fun onLinkPhoneClickInternal(ctx: Activity, view: View, position: Int) {
        // The tapped position is ignored, because the phone link list holds a single item.
        val userInfoData = linkPhoneItems?.first()
        if (userInfoData?.linked == true) {   // 点击详情

            EventReporter.reportAction(this@AccountManagerDialog.pageLevel, pageName, pageAction = "link_phone_info", currentAccount?.userType ?: 0);

            LinePhoneInfoDialog().show(
                ctx,
                Bundle().apply {
                    putString("phone", linkPhoneItems?.first()?.value)
                    putInt("page_level", this@AccountManagerDialog.pageLevel)
                },
                this
            )
        } else {
            EventReporter.reportAction(
                this@AccountManagerDialog.pageLevel,
                pageName,
                "link_phone",
                currentAccount?.userType ?: 0
            )

            // platformCode 2 matches the filter that onLinkPhoneResult and onQueryLinkInfoResult
            // use to find the phone entry. The extra bundle carries the origin flag and this
            // page's level.
            val scopeInfo = ScopeInfo().apply {
                this.platformCode = 2
                this.extra = Bundle().apply {
                    putBoolean("from_usercenter", true)
                    putInt("page_level", this@AccountManagerDialog.pageLevel)
                }
            }
            ModuleManager.getService(ILinkService::class.java)?.linkAuth(ctx, scopeInfo, { result ->
                onLinkPhoneResult(result)
            })
        }
    }

    /**
     * 手机号绑定结果回调
     */
    private fun onLinkPhoneResult(result: LinkResult) {
        // A result updates the phone row only when the code is 0 and linkInfo has a platformCode 2
        // entry. A code-0 result with empty linkInfo is reported the same way as a failure, where
        // code -100001 takes the fixed report and any other code is passed to reportError.
        if (result.gsdkError.getCode() == 0) {
            // 成功之后再刷新出来，再设置
            if (result.linkInfo?.isNotEmpty() == true) {
                var phoneLinkInfoList = result.linkInfo?.filter { info -> info.platformCode == 2 }
                if (phoneLinkInfoList?.isNotEmpty() == true) {
                    val phoneLinkInfo = phoneLinkInfoList.first()
                    setPhoneLinkStatus(phoneLinkInfo?.nickname ?: "", true)
                }
                ErrorReporter.reportError(LinkType.LINK_PHONE.code(), 5, result.gsdkError)
            } else {
                if (result.gsdkError.getCode() == -100001) {
                    ErrorReporter.report(-102801, 19, 5, "")
                } else {
                    ErrorReporter.reportError(LinkType.LINK_PHONE.code(), 5, result.gsdkError)
                }
            }
        } else {
            if (result.gsdkError.getCode() == -100001) {
                ErrorReporter.report(-102801, 19, 5, "")
            } else {
                ErrorReporter.reportError(LinkType.LINK_PHONE.code(), 5, result.gsdkError)
            }
        }
    }

    /**
     * 调用第三方登录解绑的 dialog
     */
    private fun showUnbindDialog(platform: Platform, position: Int) {
        // Does nothing unless this dialog is showing. The local pageName shadows the field and
        // becomes the name passed to unbindAccount. A platform outside the three cases keeps an
        // empty bindInfo and a resultType of 0.
        if (dialog?.isShowing == true) {
            EventReporter.reportStart()

            val tip = LoginPlatformUtil.getLoginName(platform)
            var bindInfo = ""
            var resultType = 0
            var pageName = platform.platformName
            when (platform) {
                Platform.Toutiao -> {
                    bindInfo = currentAccount!!.toutiaoName
                    resultType = LinkType.UNBIND_TT_RESULT_TYPE.code()
                    pageName = "toutiao_v2"
                }

                Platform.Aweme -> {
                    bindInfo = currentAccount!!.awemeName
                    resultType = LinkType.UNBIND_DY_RESULT_TYPE.code()
                    pageName = "aweme_v2"

                }

                Platform.TapTap -> {
                    bindInfo = currentAccount!!.taptapName ?: ""
                    resultType = LinkType.UNBIND_TAPTAP_RESULT_TYPE.code()
                    pageName = "taptap"
                }

                else -> {}
            }

            val unbindPageName = "usercenter_account_management_unbind"
            // The unbind confirmation page is reported one level below this page, the same +1 rule
            // the tip pages follow.
            val pageLevel = this@AccountManagerDialog.pageLevel + 1

            // 统一 page_level+1
            EventReporter.reportPageShow(pageLevel, unbindPageName, currentAccount!!.userType);


            // The title is formatted with the platform's login name. The reminder is formatted
            // with the bound name followed by that login name twice, in that order.
            BaseDialogCancelable(activity!!).show(
                String.format(getString(R.string.gsdk_account_permit_unbind_three_account_title), tip),
                String.format(getString(R.string.gsdk_account_permit_unbind_remind), bindInfo, tip, tip),
                getString(R.string.gsdk_account_permit_unbind_three_account_confirm),
                getString(R.string.gsdk_account_cancel),
                object : OnClickListener {
                    override fun onClicked() {
                        EventReporter.reportAction(pageLevel, unbindPageName, "confirm", currentAccount!!.userType)
                        LoadingDialogHelper.show(activity!!)
                        // 平台对应的登录类型
                        val code = when (platform) {
                            Platform.Toutiao -> 3
                            Platform.Aweme -> 4
                            Platform.TapTap -> 16
                            else -> 0
                        }
                        unbindAccount(position, pageName, code, resultType)
                    }
                },
                object : OnClickListener {
                    override fun onClicked() {
                        EventReporter.reportAction(pageLevel, unbindPageName, "cancel", currentAccount!!.userType)
                    }
                }
            );
        }
    }

    /**
     * Without a bound phone this stops with a toast and a count event. Otherwise it shows a
     * loading dialog, checks the passport status, and opens a password page from the callback.
     */
    private fun openPasswordPage() {
        if (!isPhoneBound()) {
            GAccountToast.newBuilder(activity as Context?, getString(R.string.gsdk_account_please_bind_phone_first_for_permit))
            EventReporter.reportCount(
                -200001,
                getString(R.string.gsdk_account_please_bind_phone_first_for_permit)
            )
            return
        }

        // 请求一次接口进行状态检测
        LoadingDialogHelper.show((activity)!!);
        // Appending "" to the string form of passportUid leaves it unchanged.
        PassportApi
            .queryStatus(currentAccount!!.passportUid.toString() + "",
                object : ah() {
                    // The response is not read here. refreshPassportStatus decides from
                    // currentAccount.hasPwd.
                    override fun g(response: aj?) {
                        LoadingDialogHelper.dismiss();
                        refreshPassportStatus()
                    }

                    // The toast text is response.i. If g equals -1005 and i is empty, the
                    // network-error string is used instead.
                    override fun a(response: aj?, code: Int) {
                        LoadingDialogHelper.dismiss()

                        var errMsg: String? = response?.i
                        if (response != null && response.g == -1005 && TextUtils.isEmpty(errMsg)) {
                            errMsg = getString(R.string.gsdk_account_network_error)
                        }
                        GAccountToast.newBuilder(activity as Context?, errMsg)
                    }
                })
    }

    /**
     * An account that has a password opens ModifyPasswordPage with the phone number and
     * is_setpassword set to true; otherwise SetLoginPasswordDialog opens. Both are passed this
     * page's level and neither opens while activity is null.
     */
    private fun refreshPassportStatus() {
        if (hasPassword()) {
            if (activity != null) {
                ModifyPasswordPage().show(
                    activity!!,
                    Bundle().apply {
                        putInt("page_level", this@AccountManagerDialog.pageLevel)
                        putString("phone", if (currentAccount != null) currentAccount!!.mobile else "")
                        putBoolean("is_setpassword", true)
                    }
                );
            }
        } else {
            if (activity != null) {
                SetLoginPasswordDialog().show(activity!!,
                    Bundle().apply {
                    putInt("page_level", this@AccountManagerDialog.pageLevel)
                });
            }
        }
    }

    //region 工具方法
    private fun shouldShowUnbind(): Boolean {
        // For userType 2 this is true only when all three platform names are blank; for example,
        // awemeName "a" makes it false. Every other user type gets true.
        return if (currentAccount!!.userType == 2) {
            currentAccount!!.awemeName.isBlank() && currentAccount!!.toutiaoName.isBlank() && currentAccount!!.taptapName.isNullOrBlank()
        } else true
    }

    /**
     * A null account gives false. For userType 2 the result is always true: if isBound is false
     * the first check returns true, and if it is true the last line returns it. Types 3, 4 and 16
     * return true when they have a mobile number, and any other case returns isBound.
     */
    private fun isPhoneBound(): Boolean {
        if (currentAccount == null) {
            return false
        }
        if (!currentAccount!!.isBound && currentAccount!!.userType == 2) {
            return true
        }
        if ((currentAccount!!.userType == 4 || currentAccount!!.userType == 3 || currentAccount!!.userType == 16) && !TextUtils.isEmpty(
                currentAccount!!.mobile
            )
        ) {
            return true
        }
        return currentAccount!!.isBound
    }

    private fun hasPassword(): Boolean {
        return currentAccount?.hasPwd ?: false
    }

    /**
     * Strings are resolved through the app context from ICoreInternalService, so lookups work even
     * when activity is null.
     */
    private fun getString(resId: Int): String {
        return ModuleManager.getService(ICoreInternalService::class.java)!!.appContext.getString(resId)
    }

    /**
     * Visibility is set before the default item is created. On the first call linkPhoneItems is
     * null, so for user types 1 and 2 the section starts hidden and appears only once the item is
     * linked. Other user types always show it.
     */
    private fun populateLinkPhone(ctx: Activity) {

        val userType: Int = AccountResponseManager.getInstance().getUserInfo().userType
        if (userType == 1 || userType == 2) {
            if (linkPhoneItems.isNullOrEmpty() || linkPhoneItems?.first()?.linked == false) {
                linkPhoneLayout?.visibility = View.GONE
                linkPhoneList?.visibility = View.GONE
            } else {
                linkPhoneLayout?.visibility = View.VISIBLE
                linkPhoneList?.visibility = View.VISIBLE
            }
        } else {
            linkPhoneLayout?.visibility = View.VISIBLE
            linkPhoneList?.visibility = View.VISIBLE
        }

        // Created once per instance, so a phone link status written by a callback survives
        // rebuilds.
        if (linkPhoneItems == null) {
            linkPhoneItems = arrayListOf<AccountItem>()
            linkPhoneItems!!.add(
                AccountItem(
                    getString(R.string.gsdk_account_phone_num),
                    getString(R.string.gsdk_account_not_link)
                )
            )
        }

        linkPhoneList?.layoutManager = LinearLayoutManager(ctx as Context?);
        // A new adapter is built over the same item list on every call; setPhoneLinkStatus
        // notifies whichever adapter is current.
        linkPhoneAdapter = AccountItemAdapter(linkPhoneItems!!)
        linkPhoneList?.adapter = linkPhoneAdapter;

        linkPhoneAdapter?.setOnItemClick { view: View, position: Int ->
            this.onLinkPhoneClickInternal(ctx, view, position)
        }


    }

    /**
     * The flag is cleared before the request goes out, so calls made while a query is pending
     * return early. The loading dialog is shown only when an activity exists, and
     * onQueryLinkInfoResult dismisses it.
     */
    private fun queryLinkInfo() {
        if (!needsLinkRefresh) {
            return;
        }
        needsLinkRefresh = false;

        if (activity != null) {
            LoadingDialogHelper.show(activity!!);
        }

        ModuleManager.getService(ILinkService::class.java)?.queryLinkInfo(
            false,
            { result -> onQueryLinkInfoResult(result) },
            true)
    }

    /**
     * Writes to index 0 of linkItems. It does nothing while linkItems is null, as on the cleanApp
     * path, and notifies only when the link list is visible and its adapter exists.
     */
    fun setDouyinLinkStatus(status: String = getString(R.string.gsdk_account_not_link), linked: Boolean = false) {
        linkItems?.get(0)?.value = status
        linkItems?.get(0)?.linked = linked;
        if (linkListVisible && ::linkAdapter.isInitialized) {
            linkAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Passing linked = true reveals the phone link section, but false does not hide it again. It
     * does nothing while linkPhoneItems is null.
     */
    fun setPhoneLinkStatus(status: String = getString(R.string.gsdk_account_not_link), linked: Boolean = false) {
        linkPhoneItems?.first()?.value = status;
        linkPhoneItems?.first()?.linked = linked
        if (linked == true) {
            linkPhoneLayout?.visibility = View.VISIBLE
            linkPhoneList?.visibility = View.VISIBLE
        }
        linkPhoneAdapter?.notifyDataSetChanged()
    }

    /**
     * The argument is only null-checked; the number itself is read from currentAccount.mobile. A
     * value already containing "*" is returned as is.
     */
    private fun getMaskedMobile(userInfo: TTUserInfo?): String {
        if (userInfo != null) {
            val mobile = currentAccount?.mobile

            if (mobile.isNullOrEmpty()) {
                return getString(R.string.gsdk_account_not_bound)
            }

            if (mobile.contains("*")) {
                return mobile
            }

            // Characters 3 to 6 are masked, so "13812345678" becomes "138****5678". A digit string
            // of 7 or fewer characters, or any string with a non-digit, falls through to the "not
            // bound" text.
            if (mobile.length > 7 && TextUtils.isDigitsOnly(mobile)) {
                val sb = StringBuilder(mobile)
                sb.replace(3, 7, "****")
                return sb.toString()
            }
        }

        return getString(R.string.gsdk_account_not_bound)
    }

    /**
     * 解绑第三方账号
     */
    private fun unbindAccount(i: Int, name: String, code: Int, type: Int) {
        // The start time is used only on the failure path, to report the request's duration.
        val startTime = System.currentTimeMillis()
        EventReporter.reportUnbindStart(1, code)
        accountApi!!.a(name, object : a_2<b> {
            override fun a(response: b?) {
                if (response != null) {
                    // When response.d is true, the success path runs; otherwise the error branch
                    // converts and reports the failure.
                    if (response.d) {
                        // Without a currentUserInfo the local edits and success reports are
                        // skipped, but the loading dialog is still dismissed and the views
                        // rebuilt.
                        if (currentUserInfo != null) {
                            val endTime = System.currentTimeMillis()
                            // 解绑成功
                            if (code == 3) {
                                currentUserInfo!!.toutiaoName = ""
                            } else if (code == 4) {
                                currentUserInfo!!.awemeSecPlatformUid = ""
                                currentUserInfo!!.awemeName = ""
                            } else if (code == 16) {
                                currentUserInfo!!.taptapName = ""
                            }

                            // The edited record is saved, converted, and set in
                            // AccountResponseManager, and currentAccount is then read back so
                            // later reads see the cleared name.
                            UserInfoSaver().save(currentUserInfo)
                            val userInfo =
                                AccountResponseManager.getInstance().convertToTTUserInfo(currentUserInfo)
                            AccountResponseManager.getInstance().setUserInfo(userInfo)
                            currentAccount = AccountResponseManager.getInstance().getUserInfo()
                            GAccountToast.newBuilder(
                                activity as Context?,
                                getString(R.string.gsdk_account_permit_unbind_three_account_success)
                            )
                            ErrorReporter.report(0, type, 5, "unbind success")
                            EventReporter.reportResult(
                                true,
                                0,
                                "success",
                                LoginPlatformUtil.getPlatformNameByUserType(code),
                                "unbind"
                            )
                            EventReporter.reportUnbindCount(1, code)
                            // Removes the tapped row at once; setupViews below then rebuilds the
                            // list from the updated account.
                            threePartyItems!!.removeAt(i)
                            loginThreeAdapter.notifyDataSetChanged()
                        }

                        LoadingDialogHelper.dismiss();

                        // 解绑成功再次重新刷新整个页面
                        if (activity != null && contentView != null) {
                            // 刷新页面展示
                            setupViews(activity!!, contentView!!)
                        }
                    } else {
                        LoadingDialogHelper.dismiss()
                        // If ITTAccountErrorHandleService is missing, gsdkError is null and that
                        // null is passed to the reports and the toast.
                        val gsdkError: GSDKError? = ModuleManager.getService<ITTAccountErrorHandleService?>(
                            ITTAccountErrorHandleService::class.java
                        )
                            ?.convertPassportError(response)
                        EventReporter.reportFailure(
                            false,
                            gsdkError,
                            LoginPlatformUtil.getPlatformNameByUserType(code),
                            "unbind"
                        )
                        // The cost is the elapsed milliseconds since startTime; for example, a
                        // reply 350 ms after the call reports 350.
                        EventReporter.reportCost(
                            1,
                            code,
                            gsdkError,
                            System.currentTimeMillis() - startTime
                        )
                        GAccountToast.newBuilder(activity as Context?, gsdkError?.message);
                        ErrorReporter.reportError(type, 5, gsdkError);
                    }
                }
            }
        })
    }
    //endregion
}
