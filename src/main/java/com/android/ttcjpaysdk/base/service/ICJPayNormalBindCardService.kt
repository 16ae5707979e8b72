/*
 * startBindCardProcess opens the bind-card flow from an activity for one BindCardType, with the
 * options a NormalBindCardBean holds. It reports the entrance result as a string through
 * INormalBindCardCallback.
 */
package com.android.ttcjpaysdk.base.service

import android.app.Activity
import com.android.ttcjpaysdk.base.service.bean.NormalBindCardBean

/**
 * The bind-card module.
 */
interface ICJPayNormalBindCardService {
    enum class BindCardType { TYPE_MY_BANK_CARD, TYPE_QUICK_BIND_CARD_LIST }

    enum class SourceType { MyBindCard }

    fun startBindCardProcess(activity: Activity, type: BindCardType, bean: NormalBindCardBean, callback: INormalBindCardCallback)
}

interface INormalBindCardCallback {
    fun onEntranceResult(result: String)
}
