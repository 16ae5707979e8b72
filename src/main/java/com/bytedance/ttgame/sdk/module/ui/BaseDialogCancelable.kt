/*
 * A dialog that turns itself non-cancelable each time it is shown; every constructor installs the
 * same show listener.
 */
package com.bytedance.ttgame.sdk.module.ui

import android.app.Activity
import com.bytedance.ttgame.gsdk_base_common_ui.R

class BaseDialogCancelable : AbstractBaseDialogCancelable {

    constructor(activity: Activity) : super(activity) {
        // Applied at show time, so a setCancelable(true) made before show() is overridden, and a
        // later setOnShowListener replaces this.
        setOnShowListener {
            setCancelable(false)
        }
    }

    constructor(activity: Activity, isWarning: Boolean = false) : super(activity, isWarning) {
        setOnShowListener {
            setCancelable(false)
        }
    }

    constructor(
        activity: Activity,
        isWarning: Boolean = false,
        themeResId: Int = R.style.gsdk_base_dialog_style
    ) : super(
        activity,
        isWarning,
        themeResId
    ) {
        setOnShowListener {
            setCancelable(false)
        }
    }
}
