/*
 * Requests runtime permissions for an activity. When both the app's target SDK and the device are
 * at API 30 or above, and FWService enables target30Compat, WRITE_EXTERNAL_STORAGE is left out of
 * the request. The result is then mapped back onto the caller's original array. In every other
 * case the request goes to PermissionController unchanged.
 */
package com.bytedance.ttgame.tob.common.host.framework.permission

import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener
import android.Manifest
import android.app.Activity
import android.os.Build
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.service.FWService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 兼容目标targetVersion >= 30
 */
object PermissionCompat {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val TAG = "PermissionCompat"

    @JvmStatic
    fun checkPermissions(
        activity: Activity,
        permissions: Array<String>,
        listener: IPermissionReqListener
    ) {
        val paramArr = arrayOf<Any>(activity, permissions, listener)
        if (PatchProxy.proxy(paramArr, null, changeQuickRedirect, true, "aac1c0218af35bfba54638ec4f9fdb60") != null) {
            return
        }
        val targetSdkVersion = activity.applicationInfo.targetSdkVersion
        // Both checks must pass; an older device or an older target takes the plain path below.
        if (targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//targetVersion >= 30
            val fwService = ServiceManager.getService(FWService::class.java)
            // With no FWService, or with the flag off, the code falls through to the plain path.
            if (fwService != null && fwService.getPermissionSettings().target30Compat) {
                ALogger.i(TAG, "Target30Compat: true")
                val modify = ArrayList<String>()
                // The && skips the add for WRITE_EXTERNAL_STORAGE; the Boolean it yields is
                // discarded.
                permissions.forEach {
                    it != Manifest.permission.WRITE_EXTERNAL_STORAGE && modify.add(it)
                }
                PermissionController.checkPermission(
                    activity, modify.toTypedArray()
                ) { result, reqPermissions, grantResults ->
                    // permissions left out of the request or result are reported as granted (0)
                    val newGrt = IntArray(permissions.size)
                    permissions.forEachIndexed { i, permission ->
                        val index = reqPermissions.indexOf(permission)
                        // Example: permissions [CAMERA, WRITE_EXTERNAL_STORAGE] and returned
                        // [CAMERA] with grantResults [g] give newGrt [g, 0]. For duplicates,
                        // indexOf uses the first match.
                        newGrt[i] = if (index == -1) 0 else grantResults[index]
                    }
                    // The original array is passed back, so its length matches newGrt; result is
                    // passed through as the controller gave it.
                    listener.onPermissionRequest(
                        result,
                        permissions,
                        newGrt
                    )
                }
                // Returns here so the plain request below is not made as well.
                return
            }
        }
        ALogger.i(TAG, "Target30Compat: false")
        PermissionController.checkPermission(activity, permissions, listener)
    }
}
