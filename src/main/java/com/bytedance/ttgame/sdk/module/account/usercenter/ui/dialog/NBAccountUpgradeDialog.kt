package com.bytedance.ttgame.sdk.module.account.usercenter.ui.dialog

import android.app.Activity
import android.os.Bundle
import gsdk.impl.account.toutiao.BindPhoneDialog

/** A guest account is upgraded by binding a phone to it. */
class NBAccountUpgradeDialog {
    fun show(activity: Activity, args: Bundle = Bundle()) {
        BindPhoneDialog().show(activity, args)
    }
}
