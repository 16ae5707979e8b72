/*
 * A non-cancellable loading dialog bound to an activity. It shows an optional tip text and skips
 * show or dismiss when that activity is finishing or gone.
 */
package com.bytedance.ttgame.tob.doulink

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

class LoadingDialog(activity: Activity, private val tips: String) :
    Dialog(activity, R.style.Theme_DoulinkSDKLoadingDialog) {

    init {
        setOwnerActivity(activity)
    }

    /**
     * Any exception from super.show() is swallowed; the same guard applies in dismiss().
     */
    override fun show() {
        ownerActivity?.takeIf { !it.isFinishing }?.apply {
            try {
                super.show()
            } catch (_: Exception) {
            }
        }
    }

    override fun dismiss() {
        ownerActivity?.takeIf { !it.isFinishing }?.apply {
            try {
                super.dismiss()
            } catch (_: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.doulink_sdk_dialog_loading)
        findViewById<TextView>(R.id.tv_loading_tips)?.apply {
            // A blank tips string, including the default empty one from LoadingDialogManager,
            // hides the text view.
            if (tips.isBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = tips
            }
        }
    }
}
