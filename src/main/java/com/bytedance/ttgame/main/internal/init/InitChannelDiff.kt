/*
 * Hands UG data startup to UGDataHelper, which fetches settings and then initializes.
 */
package com.bytedance.ttgame.main.internal.init

import android.content.Context
import com.bytedance.ttgame.channel.ugdata.UGDataHelper

object InitChannelDiff {
    fun initUGData(context: Context) {
        UGDataHelper.fetchSettingsAndInit(context)
    }

}
