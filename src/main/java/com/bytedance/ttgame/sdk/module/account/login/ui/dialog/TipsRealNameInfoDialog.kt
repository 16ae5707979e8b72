/*
 * Shows the verified name and identity number in a BaseDialog. The factory returns null when no
 * RealNameInfo is given, so callers must check for null before showing.
 */
package com.bytedance.ttgame.sdk.module.account.login.ui.dialog

import android.app.Activity
import com.bytedance.ttgame.sdk.module.ui.BaseDialog
import gsdk.impl.account.toutiao.RealNameInfo

/** The name and identity number the account was verified with. */
class TipsRealNameInfoDialog private constructor(private val activity: Activity, private val info: RealNameInfo, private val pageLevel: Int) {

    fun showLifecycleDialog() {
        // Nothing is shown while the activity is finishing.
        if (!activity.isFinishing) {
            // A null name or number becomes an empty line rather than the text "null".
            BaseDialog(activity).show("${info.realName ?: ""}\n${info.identityNumber ?: ""}", null)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, info: RealNameInfo?, pageLevel: Int): TipsRealNameInfoDialog? =
            if (info == null) null else TipsRealNameInfoDialog(activity, info, pageLevel)
    }
}
