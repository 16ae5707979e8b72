/*
 * Reports a cancel tap on the account manager dialog by sending a cancel event and then a tagged
 * action event.
 */
package gsdk.impl.account.toutiao

import com.bytedance.ttgame.sdk.module.ui.OnClickListener

/**
 * Cancel click listener
 */
internal class CancelClickListener(
    private val pageLevel: Int,
    private val pageName: String,
    private val dialog: AccountManagerDialog
) : OnClickListener {
    override fun onClicked() {
        LoginEventTracker.trackCancel()
        // The action event follows the cancel event and needs a current account, since the !!
        // throws when there is none.
        LoginEventTracker.trackAction(
            pageLevel,
            pageName,
            "cancel",
            dialog.getCurrentAccount()!!.userType
        )
    }
}
