/*
 * Shows a dialog with the currently bound phone number and back, close and change actions, and
 * starts the change-mobile request. show builds an NBDialog whose callbacks route view binding,
 * show tracking, clicks and the system back press into this class's private methods. bindViews
 * reads the "phone" argument into state that the change-button callback later forwards to
 * ChangePhoneVerifyDialog. Every tracker event shares one lazily computed page level and the user
 * type from AccountResponseManager. activity is stored in show and read later by the click
 * handler, so show must run first.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.sdk.account.api.callback.ah
import com.bytedance.sdk.account.api.response.aj
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper
import com.bytedance.ttgame.sdk.module.ui.NBDialog
import com.bytedance.ttgame.sdk.module.ui.clearAllDialog
import com.bytedance.ttgame.sdk.module.ui.nbDialog

class ChangeBindPhoneDialog2 {

    private var dialog: NBDialog? = null
    private var activity: Activity? = null
    private var backView: ImageView? = null
    private var closeView: ImageView? = null
    private var mobileView: TextView? = null
    private var contentView: TextView? = null
    private var changeButton: Button? = null
    private var phone: String? = null

    //<editor-fold desc="Page Level">
    private val logTag = "NBPhoneDialog"

    /**
     * Computed once on first read and then cached, so it must not be read before dialog is
     * assigned in show. A bundle page_level of 2 gives 3. A missing key reads as 0 and gives 1,
     * and a null dialog or bundle also gives 1.
     */
    private val pageLevelLazy = lazy {
        dialog?.bundle?.getInt("page_level")?.plus(1) ?: 1
    }

    private fun loadPageLevel() = pageLevelLazy.value


    //</editor-fold>

    //<editor-fold desc="Tracker Event Name">
    private val eventName = "usercenter_change_bind_phone_confirm"
    //</editor-fold>

    fun show(ctx: Activity, args: Bundle = Bundle()) {
        this.activity = ctx
        // The result is assigned to dialog before show() is called, so callbacks that read dialog
        // see this instance.
        dialog = nbDialog {
            element {
                setContext(ctx)
                setLayout(R.layout.fragment_usercenter_phone)
                setBundle(args)
                setForceWidthHeight(true)
            }

            // Receives the inflated root view. View lookups and the phone text happen here rather
            // than in show.
            setOnViewShow {
                bindViews(ctx, it)
            }

            setOnDismiss {
                onDismiss()
            }

            setOnDialogShow { showing ->
                if (showing) {
                    reportShow()
                }
            }

            setOnClick {
                // Clicks with a null view are ignored.
                it ?: return@setOnClick
                handleClick(it)
            }

            // Only the tracker click is recorded here, with the label android_system_back.
            setOnBackPressed {
                LoginLogger.d(logTag, "onBackPressed")
                LoginEventTracker.reportPageClick(
                    loadPageLevel(),
                    eventName,
                    "android_system_back",
                    AccountResponseManager.getInstance().getUserInfo().userType,
                )

                false
            }
        }
        dialog?.show()
    }

    private fun reportShow() {
        LoginEventTracker.reportPageShow(loadPageLevel(), eventName, AccountResponseManager.getInstance().getUserInfo().userType)
    }

    private fun onDismiss() {
    }

    private fun bindViews(activity: Activity, view: View) {
        // Reads the phone from the dialog's arguments. That is the bundle passed to show under the
        // key "phone", and it may be null.
        phone = dialog?.arguments?.getString("phone")
        backView = view.findViewById(R.id.img_back)
        // The dialog object itself is the click listener for all three views, and handleClick
        // tells them apart by view id.
        backView!!.setOnClickListener(this.dialog)
        closeView = view.findViewById(R.id.img_close)
        closeView?.setOnClickListener(this.dialog)
        mobileView = view.findViewById(R.id.tv_mobile)
        mobileView?.text = phone
        contentView = view.findViewById(R.id.tv_content)
        changeButton = view.findViewById(R.id.btn_change_mobile)
        changeButton?.setOnClickListener(this.dialog)
        val content =
            ModuleManager.getService(IMainInternalService::class.java)!!.getAppContext()!!.resources!!.getString(R.string.gskd_account_change_mobile_tips)
        // The phone is substituted into the localized tips string before it is shown.
        val contentText = String.format(content, phone)

        contentView?.text = contentText
    }

    private fun handleClick(v: View) {
        when (v.id) {
            R.id.img_back -> {
                LoginEventTracker.reportPageClick(
                    loadPageLevel(), eventName,
                    "back",
                    AccountResponseManager.getInstance().getUserInfo().userType
                )
                // Back closes only this dialog.
                dialog?.dismiss()
            }
            R.id.img_close -> {
                LoginEventTracker.reportPageClick(
                    loadPageLevel(), eventName,
                    "close",
                    AccountResponseManager.getInstance().getUserInfo().userType
                )
                ErrorReporter.report(-102801, 19, 5, "")
                // Unlike back, close reports an error code and clears all dialogs through
                // clearAllDialog.
                clearAllDialog()
            }
            R.id.btn_change_mobile -> {
                // No tracking and no request happen if show never stored an activity.
                if (activity != null) {
                    LoginEventTracker.reportPageClick(
                        loadPageLevel(), eventName,
                        "change_phone_num",
                        AccountResponseManager.getInstance().getUserInfo().userType
                    )
                    // The loading dialog stays up until one of the two callbacks below dismisses
                    // it.
                    LoadingDialogHelper.show(activity)
                    // The passport uid is sent as its string form.
                    PassportApi.requestChangeMobile(AccountResponseManager.getInstance()
                        .getUserInfo().passportUid.toString(), object : ah() {
                        // Request succeeded: open the next step with the current phone
                        override fun g(response: aj?) {
                            LoadingDialogHelper.dismiss()
                            val verifyDialog = ChangePhoneVerifyDialog()
                            // The stored phone and this dialog's page level are forwarded, so the
                            // next dialog can derive its own level from them.
                            verifyDialog.show(activity!!, Bundle().apply {
                                putString("phone", phone)
                                putInt("page_level", loadPageLevel())
                            })
                        }

                        // Request failed: convert the passport error for the toast
                        override fun a(response: aj?, errorCode: Int) {
                            LoadingDialogHelper.dismiss()
                            val serv = ModuleManager.getService(ITTAccountErrorHandleService::class.java)
                            // A missing error service gives a null error, and then a null toast
                            // message.
                            val error = serv?.convertPassportError(response)

                            GAccountToast.newBuilder(activity, error?.message)
                        }

                    })
                }
            }
        }
    }


}
