/*
 * Shows a second-chance dialog after the update guide is refused, reusing the update guide's
 * layout with a single retain item in the adapter. The dialog reference is kept so that a button
 * press can dismiss it. LicenseUpdateActivity.answer then stores any agreement, posts the answer
 * event and finishes the activity.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ttgame.module.compliance.impl.protocol.R
import com.bytedance.ttgame.sdk.module.ui.NBDialog
import com.bytedance.ttgame.sdk.module.ui.nbDialog
import gsdk.impl.compliance.protocol.ProtocolLogger
import gsdk.impl.compliance.protocol.ProtocolUpdateAdapter

/**
 * Asked when the update guide is refused: the retain text with links to both protocols, then
 * agree or refuse for good. Its tag keeps a second one from opening while it shows.
 */
class LicenseRetainDialog {
    private var dialog: NBDialog? = null

    fun show(activity: Activity) {
        // Binding is deferred to onViewShow, so the buttons and the list are wired only once the
        // view exists.
        dialog = nbDialog {
            element {
                context = activity
                layout = R.layout.gsdk_compliance_license_update
                tag = "LicenseRetainDialog"
            }
            onViewShow = { view -> bind(activity, view) }
        }
        dialog?.show()
        ProtocolLogger.reportPopProtocolShow(ProtocolUpdateAdapter.typeRetain)
    }

    private fun bind(activity: Activity, view: View) {
        view.findViewById<RecyclerView>(R.id.rv_protocol)?.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = ProtocolUpdateAdapter(activity,
                listOf(activity.getString(R.string.gsdk_retain_item)), ProtocolUpdateAdapter.typeRetain)
        }
        view.findViewById<View>(R.id.btn_agree)?.setOnClickListener { answer(activity, true) }
        view.findViewById<View>(R.id.btn_disagree)?.setOnClickListener { answer(activity, false) }
    }

    private fun answer(activity: Activity, agreed: Boolean) {
        // Reports 1 for agree and 0 for refuse, before the dialog is dismissed.
        ProtocolLogger.reportPopProtocol(ProtocolUpdateAdapter.typeRetain, if (agreed) 1 else 0)
        dialog?.dismiss()
        // Finishes the activity that was passed to show, whichever button was pressed.
        LicenseUpdateActivity.answer(activity, agreed)
    }
}
