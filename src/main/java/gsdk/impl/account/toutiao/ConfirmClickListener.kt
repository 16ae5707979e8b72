/*
 * Reports a confirm tap on the account manager dialog as a tagged action event carrying the page
 * level, page name and user type.
 */
package gsdk.impl.account.toutiao

import com.bytedance.ttgame.sdk.module.ui.OnClickListener

/**
 * Confirm click listener
 */
internal class ConfirmClickListener(
    private val pageLevel: Int,
    private val pageName: String,
    private val dialog: AccountManagerDialog
) : OnClickListener {
    override fun onClicked() {
        // With no current account, the user type falls back to 0 instead of throwing.
        LoginEventTracker.trackAction(
            pageLevel,
            pageName,
            "confirm",
            dialog.getCurrentAccount()?.userType ?: 0
        )
    }
}
