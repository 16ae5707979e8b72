/*
 * Listens to the dynamic real-name page that VerifyCoroutine opens and falls back to the H5 page
 * when that page cannot be used. onFailed and onDegrade both call RealNameService.openWebRealName
 * with the operation type, server URL, stored user record and callback captured at construction,
 * so the web page continues the same flow. onWindowCreated only reports the page as shown. onError
 * only reports the error and leaves the callback untouched.
 */
package com.bytedance.ttgame.module.compliance.impl.realname

import android.app.Activity

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.module.compliance.api.realname.RealNameManager
import com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.module.dynamic.api.IDynamicListener
import com.bytedance.ttgame.module.rn.api.model.UnityMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import gsdk.impl.compliance.realname.RealNameEventReporter

import java.util.HashMap

import kotlin.jvm.internal.Ref

internal class DynamicRealNameListener(
    private val type: Int,
    private val service: RealNameService,
    private val activity: Activity,
    private val operationType: Ref.ObjectRef<*>,
    private val url: String,
    private val data: UserInfoData,
    private val callback: IRealNameCallback
) : IDynamicListener {
    override fun onWindowCreated(version: String?) {
        if (PatchProxy.proxy(arrayOf(version), this, changeQuickRedirect, false, "fa27bebbe1438f45e992051b48d81b41") != null) return
        // Reads the verify and needParent flags that hasVerified last stored in RealNameManager.
        RealNameEventReporter.reportVerifyPageShown(RealNameManager.verify, RealNameManager.needParent, type, true)
    }

    override fun onPageCreated() {

    }

    override fun onFailed(tips: String?) {
        if (PatchProxy.proxy(arrayOf(tips), this, changeQuickRedirect, false, "22d44a427fd9ab85938d6a14f2579fa6") != null) return

        // On failure the flow continues in the web page rather than ending. The same callback then
        // receives the result from VerifyDialog.
        service.openWebRealName(
            activity,
            operationType.element as String,
            url,
            data,
            callback,
            type
        )
    }

    override fun onDegrade(coreInfo: HashMap<String, Any>?) {
        if (PatchProxy.proxy(arrayOf(coreInfo), this, changeQuickRedirect, false, "b86d7728ac65f89201ee567bb4f3733e") != null) return

        //开启h5
        service.openWebRealName(
            activity,
            operationType.element as String,
            url,
            data,
            callback,
            type
        )
    }

    override fun onMessage(msg: UnityMessage?) {

    }

    /**
     * A null error is reported with code -105999. Otherwise the error's own code and message are
     * reported. The last argument is true here, whereas CoroutineErrorHandler passes false.
     */
    override fun onError(error: GSDKError?) {
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, "4d1cfa86ba1e4f2bd2b29d5fcdcfd2cf") != null) return

        if (error == null) {
            RealNameEventReporter.reportAuthError(
                -105999,
                "open dynamic realname fail",
                type,
                true
            )
        } else {
            RealNameEventReporter.reportAuthError(
                error.code,
                error.message,
                type,
                true
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
