/*
 * Keeps at most one loading dialog at a time; show dismisses any current one first.
 */
package com.bytedance.ttgame.tob.doulink

import android.app.Activity
import android.app.Dialog

class LoadingDialogManager private constructor() {
    companion object {
        @JvmField
        val instance = LoadingDialogManager()

        /**
         * Shared by all instances because it lives in the companion.
         */
        private var dialog: Dialog? = null
    }

    fun show(activity: Activity, tips: String = "") {
        dismiss()
        dialog = LoadingDialog(activity, tips).apply {
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
