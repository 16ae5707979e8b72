/*
 * Holds the permission request handler behind a SoftReference, so the garbage collector may clear
 * it under memory pressure. dispatchRequest hands permissions and listener to that handler and
 * returns its answer, or false when none is set or it was cleared.
 */
package com.bytedance.ttgame.tob.common.host.framework.permission

import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.SoftReference

/**
 * Keeps a soft reference to the checker that permission requests are handed to.
 **/
object PermissionListenerHolder {

    private var listenerRef: SoftReference<PermissionRequestHandler>? = null

    @JvmStatic
    fun setListener(
        checker: PermissionRequestHandler?
    ) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(checker), null, changeQuickRedirect, true, "814c3faf98a051390c8adb7f58c2c25a")
        if (patch != null) {
            return
        }
        // A null argument leaves the earlier handler in place, so this call cannot clear it.
        if (checker != null) {
            listenerRef = SoftReference(checker)
        }
    }

    @JvmStatic
    fun dispatchRequest(
        permissions: Array<String>,
        listener: IPermissionReqListener?
    ): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(permissions, listener), null, changeQuickRedirect, true, "59aa986dfe8ab02406d355afd82b2a80")
        if (patch != null) {
            return patch.result as Boolean
        }
        // Returns false when no handler is available; the listener is not called from here in that
        // case.
        return listenerRef?.get()?.handle(permissions, listener) ?: false
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
