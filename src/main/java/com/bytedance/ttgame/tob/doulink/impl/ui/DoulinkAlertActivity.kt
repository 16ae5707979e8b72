/*
 * Shows a consent screen that lists scope strings from DoulinkSDKManager and reports the agree or
 * disagree choice through notifyResult. launch starts it, and both onCreate and onNewIntent
 * rebuild the list. A companion SoftReference to the live instance lets returnToDouyin finish the
 * screen from outside and then open the return URL. The loading dialog is shown after a choice
 * when the screen stays open, and is dismissed on every refresh and every return.
 */
package com.bytedance.ttgame.tob.doulink.impl.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ttgame.tob.doulink.DensityUtils
import com.bytedance.ttgame.tob.doulink.DoulinkSDKManager
import com.bytedance.ttgame.tob.doulink.LoadingDialogManager
import com.bytedance.ttgame.tob.doulink.R
import com.bytedance.ttgame.tob.doulink.SchemeLauncher
import java.lang.ref.SoftReference

class DoulinkAlertActivity : Activity() {

    private var scopeList: LinearLayout? = null
    private var scopeContainer: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doulink_sdk_activity_alert)
        window?.setDimAmount(0.4f)
        // Held softly so the companion field does not strongly retain the activity after it is
        // gone.
        activityRef = SoftReference(this)
        scopeList = findViewById(R.id.ll_scope_list)
        scopeContainer = findViewById(R.id.ll_scope)
        findViewById<Button>(R.id.bt_alert_disagree)?.setOnClickListener {
            applyConsent(false)
        }
        findViewById<Button>(R.id.bt_alert_agree)?.setOnClickListener {
            applyConsent(true)
        }
        refreshScopes()
    }

    // Back navigation is disabled while the alert is shown
    override fun onBackPressed() = Unit

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A relaunch delivered to this instance rebuilds the list from the manager's current
        // scopes.
        refreshScopes()
    }

    fun refreshScopes() {
        LoadingDialogManager.instance.dismiss()
        val list = DoulinkSDKManager.getScopeList()
        // The list area's height follows the item count through calcListHeight, with a 16dp top
        // margin.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calcListHeight(list.size))
        params.topMargin = DensityUtils.instance.dp2px(this, 16f)
        scopeList?.layoutParams = params
        // Cleared first so that a refresh replaces the rows instead of appending duplicates.
        scopeContainer?.removeAllViews()
        list.forEach { content ->
            val ll = LayoutInflater.from(this).inflate(R.layout.doulink_sdk_item_alert_scope, scopeContainer, false) as LinearLayout
            val tv = ll.findViewById<TextView>(R.id.tv_scope_info)
            tv?.text = content
            scopeContainer?.addView(ll)
        }
    }

    fun applyConsent(isAgree: Boolean) {
        val manager = DoulinkSDKManager
        // When the manager asks to close on click, the screen finishes and its reference is
        // dropped. Otherwise it stays open behind a loading dialog until returnToDouyin or a later
        // refresh dismisses it.
        if (manager.isCloseOnClick()) {
            finish()
            activityRef = null
        } else {
            LoadingDialogManager.instance.show(this, getString(R.string.doulink_sdk_string_default_loading_tips))
        }
        manager.notifyResult(isAgree)
    }

    // List height for one, two, or three and more scope items
    fun calcListHeight(itemNum: Int): Int {
        return when {
            itemNum <= 1 -> DensityUtils.instance.dp2px(this, 36f)
            itemNum == 2 -> DensityUtils.instance.dp2px(this, 50f)
            else -> DensityUtils.instance.dp2px(this, 64f)
        }
    }

    companion object {
        private var activityRef: SoftReference<Activity>? = null

        fun launch(context: Context) {
            val intent = Intent(context, DoulinkAlertActivity::class.java)
            if (context !is Activity) {
                // A non-Activity context needs the new-task flag to start an activity. CLEAR_TOP
                // removes activities above an existing instance in that task.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        fun returnToDouyin(context: Context, isBackToDouyin: Boolean) {
            LoadingDialogManager.instance.dismiss()
            // When isBackToDouyin is false, only the loading dialog is dismissed and the alert
            // stays as it is.
            if (isBackToDouyin) {
                activityRef?.get()?.let { activity ->
                    if (!activity.isFinishing) {
                        activity.finish()
                    }
                }
                activityRef = null
                SchemeLauncher.instance.openScheme(context, DoulinkSDKManager.getReturnUrl())
            }
        }
    }
}
