package com.android.ttcjpaysdk.base.ui.Utils

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import java.lang.ref.WeakReference

/**
 * The loading state shown over an activity while the SDK waits on a server.
 */
object CJPayUiUtils {
    private var loading: WeakReference<Dialog>? = null

    /** Whether the loading state is showing over this activity. */
    @JvmStatic
    fun checkAppState(activity: Activity): Boolean = loading?.get()?.let { it.isShowing && it.ownerActivity === activity } == true

    @JvmStatic
    fun showAppState(activity: Activity) {
        clearAppState()
        val dialog = Dialog(activity)
        dialog.setOwnerActivity(activity)
        dialog.setCancelable(false)
        dialog.setContentView(ProgressBar(activity))
        dialog.show()
        loading = WeakReference(dialog)
    }

    @JvmStatic
    fun clearAppState() {
        loading?.get()?.dismiss()
        loading = null
    }
}
