/*
 * Shows the account-center screen for a linked phone number and drives its unlink and
 * change-number flows. show builds an NBDialog whose views use the dialog as their click listener,
 * and the dialog forwards clicks to onViewClick; bindViews fills in the phone from the dialog's
 * arguments. Unlink asks for confirmation, calls ILinkService.linkRelease and, on success,
 * refreshes the owning AccountManagerDialog and dismisses this dialog. Change asks for
 * confirmation, calls linkAuth and passes the new nickname to that manager dialog. Page views and
 * button presses are tracked with a page level and user type that are computed once and cached.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.account.link.ILinkService
import com.bytedance.ttgame.module.account.link.ScopeInfo
import com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel
import com.bytedance.ttgame.sdk.module.ui.BaseDialogCancelable
import com.bytedance.ttgame.sdk.module.ui.NBDialog
import com.bytedance.ttgame.sdk.module.ui.OnClickListener
import com.bytedance.ttgame.sdk.module.ui.clearAllDialog
import com.bytedance.ttgame.sdk.module.ui.nbDialog
import com.bytedance.ttgame.sdk.module.ui.singleTask

/**
 * show must run before any view or click handling, because activity, manageDialog and dialog are
 * only set there.
 */
internal class LinePhoneInfoDialog {

    private var activity: Activity? = null

    /**
     * Owning manager screen. Its setPhoneLinkStatus is called after a successful unlink or change,
     * so its phone row reflects the result.
     */
    private var manageDialog: AccountManagerDialog? = null

    /**
     * Set by show once the builder returns. Later lambdas read it for arguments, for dismissal and
     * as the click listener.
     */
    private var dialog: NBDialog? = null

    private var backImage: ImageView? = null
    private var closeImage: ImageView? = null
    private var phoneText: TextView? = null
    private var contentText: TextView? = null
    private var unlinkButton: Button? = null
    private var changeButton: Button? = null

    /**
     * Phone number read from the dialog arguments in bindViews. It is shown as-is and also
     * inserted into the tips text.
     */
    private var phone: String? = null

    private val tag = "NBLinePhoneInfoDialog"

    // 延迟计算页面层级
    private val pageLevel: Int by lazy {
        // Sits one level below the page that opened this one: a bundle page_level of 1 gives 2,
        // and a missing key or missing dialog gives 1. Because it is lazy, the value is fixed at
        // its first read, so later changes to the bundle are not seen.
        1 + (dialog?.bundle?.getInt("page_level") ?: 0)
    }

    // 延迟获取用户类型（从响应管理器获取）
    private val userType: Int by lazy {
        // Read once from the shared response manager at the first tracked event and reused for
        // every later event.
        AccountResponseManager.getInstance().getUserInfo().userType
    }

    // 事件名称常量
    private val eventName = "usercenter_account_management_link_phone_info"

    /**
     * args becomes the dialog bundle, which supplies both page_level and phone. The default empty
     * Bundle leaves pageLevel at 1 and phone null.
     */
    fun show(ctx: Activity, args: Bundle = Bundle(), accountManagementDialog: AccountManagerDialog) {
        activity = ctx
        manageDialog = accountManagementDialog

        // 创建对话框配置
        dialog = nbDialog {
            // 配置对话框基本属性
            element {
                context = ctx
                layout = R.layout.fragment_usercenter_link_phone_info
                bundle = args
            }

            // 设置视图显示回调
            onViewShow = { view ->
                bindViews(ctx, view)
            }

            // 设置屏幕方向
            screenOrientation = ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.screenOrientation

            // 设置对话框关闭回调
            onDismiss = {
                onDismissedInternal()
            }

            // 设置对话框显示回调
            onDialogShow = { isShow ->
                when {
                    // Only the shown state is reported; a false value does nothing.
                    isShow -> {
                        reportShow()
                    }
                }
            }

            // 设置点击事件监听
            onClick = { v ->
                when {
                    // Null views are ignored, so onViewClick always receives a real view.
                    v != null -> onViewClick(v)
                }
            }

            // 设置返回键处理
            onBackPressed = {
                LoginLogger.d(tag, "onBackPressed")
                false
            }
        }

        // 显示对话框
        dialog?.show()
    }

    // 上报界面展示事件
    private fun reportShow() {
        LoginEventTracker.trackPageShow(pageLevel, eventName, userType)
    }

    // 初始化视图和文本
    private fun bindViews(activity: Activity, view: View) {
        // The phone is read when the view appears, so it is set before the texts below use it.
        val args = dialog?.arguments
        phone = args?.getString("phone")

        // 初始化各个视图
        backImage = view.findViewById<ImageView>(R.id.img_back)!!.apply {
            // Passing the dialog as the listener sends each click to its onClick handler and from
            // there to onViewClick.
            setOnClickListener(dialog)
        }

        closeImage = view.findViewById<ImageView>(R.id.img_close)?.apply {
            setOnClickListener(dialog)
        }

        phoneText = view.findViewById<TextView>(R.id.tv_mobile)?.apply {
            text = phone
        }

        contentText = view.findViewById<TextView>(R.id.tv_content)

        unlinkButton = view.findViewById<Button>(R.id.btn_unlink)?.apply {
            setOnClickListener(dialog)
        }

        changeButton = view.findViewById<Button>(R.id.btn_change_link_mobile)?.apply {
            setOnClickListener(dialog)
        }

        // 格式化提示文本
        val appContext = ModuleManager.getService(IMainInternalService::class.java)!!.appContext
        val tips = appContext!!.resources!!.getString(
            R.string.gsdk_account_line_phone_info_tips
        )
        // The tips resource is a format string, and the phone fills its placeholder before the
        // text is set on contentText.
        val formattedTips = String.format(tips, phone)

        contentText?.text = formattedTips
    }

    // 统一处理点击事件
    private fun onViewClick(view: View) {
        // Each branch tracks its button under eventName at the current pageLevel. Only back and a
        // successful unlink dismiss just this dialog, while close clears every dialog.
        when (view.id) {
            R.id.img_back -> {
                LoginEventTracker.trackClick(pageLevel, eventName, "back", userType)
                dialog?.dismiss()
            }

            R.id.img_close -> {
                // Clears all dialogs before tracking, so close leaves the whole stack rather than
                // returning one level.
                clearAllDialog()
                LoginEventTracker.trackClick(pageLevel, eventName, "close", userType)

                // 记录操作日志
                ErrorReporter.report(-102801, 19, 5, "")
                return
            }

            R.id.btn_unlink -> {
                LoginEventTracker.trackClick(pageLevel, eventName, "cancel_link", userType)
                // The confirmation is tracked as a page one level deeper; for example, pageLevel 2
                // reports the cancel_link page at 3.
                LoginEventTracker.trackPageShow(
                    pageLevel + 1, "usercenter_account_management_cancel_link", userType
                )

                // 显示解绑确认弹窗
                activity?.let {
                    val tips =
                        ModuleManager.getService(IMainInternalService::class.java)?.appContext?.getString(
                            R.string.gsdk_account_unlink_phone_content
                        )

                    BaseDialogCancelable(it).show(tips, object : OnClickListener {
                        override fun onClicked() {
                            // Tracks confirm, then requests the release with the same code 2 that
                            // the change flow uses as platformCode.
                            LoginEventTracker.trackClick(pageLevel, eventName, "confirm", userType)

                            // 执行解绑操作
                            ModuleManager.getService(ILinkService::class.java)?.linkRelease(
                                LinkReleaseModel(2, false), { result ->
                                    if (result.gsdkError.isSuccess()) {
                                        GAccountToast.newBuilder(
                                            activity, ModuleManager.getService(IMainInternalService::class.java)?.appContext?.getString(
                                                R.string.gsdk_account_permit_link_release_three_account_success
                                            )
                                        )

                                        // 更新账户管理对话框状态
                                        manageDialog?.setPhoneLinkStatus()
                                        // The manager is refreshed before this dialog closes, so
                                        // the user returns to an updated list. On failure, this
                                        // dialog stays open.
                                        dialog?.dismiss()
                                    } else {
                                        // Whichever branch runs, the result is then reported under
                                        // the unlink code.
                                        GAccountToast.newBuilder(activity, result.gsdkError.message)
                                    }

                                    // 记录解绑操作日志
                                    ErrorReporter.reportError(
                                        LinkType.UNLINK_PHONE.code(), 5, result.gsdkError
                                    )
                                }, true
                            )
                        }
                    }, object : OnClickListener {
                        override fun onClicked() {
                            LoginEventTracker.trackClick(pageLevel, eventName, "cancel", userType)
                        }
                    })
                }
            }

            R.id.btn_change_link_mobile -> {
                // The change flow leaves this dialog open. Its result is pushed to the manager
                // dialog rather than shown here.
                LoginEventTracker.trackClick(pageLevel, eventName, "update_phone", userType)

                // 显示更换手机弹窗
                activity?.let {
                    val tips =
                        ModuleManager.getService(IMainInternalService::class.java)?.appContext?.getString(
                            R.string.gsdk_account_change_link_phone
                        )

                    BaseDialogCancelable(it).show(tips, object : OnClickListener {
                        override fun onClicked() {
                            LoginEventTracker.trackClick(pageLevel, eventName, "confirm", userType)

                            // 发起新的绑定授权
                            activity?.let { act ->
                                val scopeInfo = ScopeInfo().apply {
                                    // platformCode 2 selects the same link type that the filter
                                    // below checks. The extra bundle carries the current pageLevel
                                    // and flags the request as a change of the linked number
                                    // coming from the user center.
                                    platformCode = 2
                                    extra = Bundle().apply {
                                        putBoolean("from_usercenter", true)
                                        putInt("page_level", pageLevel)
                                        putBoolean("modify_link_mobile", true)
                                    }
                                }

                                // 调用绑定授权
                                ModuleManager.getService(ILinkService::class.java)?.linkAuth(
                                    activity, scopeInfo
                                ) { result ->
                                    if (result.gsdkError.isSuccess()) {
                                        // 授权成功，更新账户管理对话框状态
                                        result.linkInfo?.let { list ->
                                            if (list.isNotEmpty()) {
                                                // Only entries with platformCode 2 count. The first
                                                // one's nickname, or an empty string, becomes the
                                                // manager's phone status.
                                                val filter = list.filter { info ->
                                                    info.platformCode == 2
                                                }

                                                if (filter.isNotEmpty()) {
                                                    // Opens a new manager dialog on the activity when
                                                    // singleTask returns false for its key. The status
                                                    // update still goes to the manageDialog reference
                                                    // held here.
                                                    if (!singleTask("gsdk_account_account_manager_dialog") && activity != null) {
                                                        AccountManagerDialog().show(activity!!)
                                                    }

                                                    manageDialog?.setPhoneLinkStatus(
                                                        filter.first()?.nickname ?: "", true
                                                    )
                                                }

                                                // 记录绑定结果日志
                                                ErrorReporter.reportError(
                                                    LinkType.LINK_PHONE.code(), 5, result.gsdkError
                                                )
                                                // Returning here skips the failure handling below. A
                                                // success with a null or empty list falls through
                                                // and is reported there.
                                                return@linkAuth
                                            }
                                        }
                                    }

                                    // 处理授权失败
                                    when (result.gsdkError.code) {
                                        -100001 -> {
                                            // Code -100001 is reported with the same fixed values
                                            // as the close button rather than as a link error.
                                            ErrorReporter.report(-102801, 19, 5, "")
                                        }
                                        else -> ErrorReporter.reportError(LinkType.LINK_PHONE.code(), 5, result.gsdkError)
                                    }
                                }
                            }
                        }
                    }, object : OnClickListener {
                        override fun onClicked() {
                            // Cancel only tracks the click and leaves this dialog open.
                            LoginEventTracker.trackClick(pageLevel, eventName, "cancel", userType)
                        }
                    })
                }
            }
        }
    }

    // 内部处理对话框消失
    private fun onDismissedInternal() {}
}
