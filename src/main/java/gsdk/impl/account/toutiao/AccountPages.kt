package gsdk.impl.account.toutiao

import android.app.Activity
import android.os.Bundle
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.account.link.ILinkService
import com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel
import com.bytedance.ttgame.sdk.module.ui.BaseDialog
import com.bytedance.ttgame.sdk.module.ui.BaseDialogCancelable
import com.bytedance.ttgame.sdk.module.ui.OnClickListener

/** The logins of the current account: which account, and when it last logged in. */
class LoginManagementDialog {
    fun show(activity: Activity, args: Bundle = Bundle()) {
        val user = AccountResponseManager.getInstance().userInfo ?: return
        BaseDialog(activity).show("${user.nickname}\n" + activity.getString(R.string.gsdk_account_last_login,
            TimeFormatUtil.formatTime(user.loginTime)), null)
    }
}

/** The account's security: its phone and whether it has a password. */
class AccountSecurityDialog {
    fun show(activity: Activity, args: Bundle = Bundle()) {
        val user = AccountResponseManager.getInstance().userInfo ?: return
        val phone = if (user.mobile.isNullOrEmpty()) activity.getString(R.string.gsdk_account_not_bound) else user.mobile
        val password = activity.getString(if (user.hasPwd) R.string.gsdk_account_set else R.string.gsdk_account_not_set)
        BaseDialog(activity).show(activity.getString(R.string.gsdk_account_phone_num) + "  " + phone + "\n"
                + activity.getString(R.string.gsdk_account_password) + "  " + password, null)
    }
}

/** Changing a password that is set: a new one is set through the SMS code, as the first time. */
class ModifyPasswordPage {
    fun show(activity: Activity, args: Bundle = Bundle()) {
        SetLoginPasswordDialog().show(activity, args)
    }
}

/** The Douyin account linked to this one, which the user may unlink. */
internal class DouyinDetailPage {
    fun show(activity: Activity, manager: AccountManagerDialog, args: Bundle = Bundle()) {
        BaseDialogCancelable(activity).show(args.getString("nickname"),
            activity.getString(R.string.gsdk_account_permit_unbind_three_account_confirm), activity.getString(R.string.gsdk_account_cancel),
            object : OnClickListener {
                override fun onClicked() {
                    ModuleManager.getService(ILinkService::class.java)?.linkRelease(LinkReleaseModel(4, false)) { result ->
                        if (result.gsdkError.isSuccess) {
                            manager.setDouyinLinkStatus()
                            GAccountToast.newBuilder(activity, activity.getString(R.string.gsdk_account_permit_link_release_three_account_success))
                        } else {
                            GAccountToast.newBuilder(activity, result.gsdkError.message)
                        }
                    }
                }
            }, null)
    }
}
