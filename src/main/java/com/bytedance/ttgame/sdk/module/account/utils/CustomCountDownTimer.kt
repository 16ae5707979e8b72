/*
 * Drives a send-code TextView through a resend countdown. Each tick greys the view out, disables
 * it and shows the remaining seconds through a string resource. On finish the view is re-enabled
 * with the send-again text and the theme color. Resources are read from the app context of the
 * main internal service.
 */
package com.bytedance.ttgame.sdk.module.account.utils

import android.os.CountDownTimer
import android.widget.TextView
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.sdk.module.account.platform.api.R
import kotlin.math.roundToLong

class CustomCountDownTimer(millisInFuture: Long, countDownInterval: Long, private val tvSendCode: TextView?) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        tvSendCode?.setTextColor(
            ModuleManager.getService(IMainInternalService::class.java)!!.appContext!!.resources.getColor(
                R.color.gsdk_account_color_86909C
            )
        )
        // Integer division truncates before rounding, so 59,400 ms shows 59 and the final
        // sub-second tick shows 0.
        val text =
            String.format(
                ModuleManager.getService(IMainInternalService::class.java)!!.appContext!!.resources!!.getString(
                    R.string.gsdk_account_retrieve_after_seconds
                ),
                (millisUntilFinished / 1000).toDouble().roundToLong()
            )
        tvSendCode?.text = text
        // The view stays disabled until onFinish re-enables it; with a null view every UI call is
        // skipped, but the service lookups above still run.
        tvSendCode?.isEnabled = false
    }

    override fun onFinish() {
        // Safe calls here give null text if the service or context is absent, while the color
        // lookup below uses !! and throws in that case.
        tvSendCode?.text = (ModuleManager.getService(IMainInternalService::class.java) as IMainInternalService?)?.appContext?.resources?.getString(
            R.string.gsdk_account_sent_code_again
        )
        tvSendCode?.setTextColor(
            ModuleManager.getService(IMainInternalService::class.java)!!.appContext!!.resources.getColor(
                R.color.gsdk_base_theme_color
            )
        )
        tvSendCode?.isEnabled = true
        cancel()
    }
}
