/*
 * Turns a raw permission result into one of two hooks. onPermissionResult calls onDenied when the
 * names or states are null or empty, or when any state is PERMISSION_DENIED, and calls
 * onAllGranted otherwise. Both hooks do nothing unless a subclass overrides them, and the
 * allGranted flag passed in is not read.
 */
package com.ss.android.caijing.cjpay.env.permission;

import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PermissionCallbackAdapter implements PermissionContract.PermissionResultCallback {
    public static ChangeQuickRedirect patchRedirect;

    public void onAllGranted() {

    }

    public void onDenied() {

    }

    @Override
    public void onPermissionResult(String[] permissions, int[] states, boolean allGranted) {
        // When the PatchProxy hook returns a non-null result, a patch has handled the call and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[]{permissions, states, new Byte(allGranted ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f2ab4f80b6b8258661efba832974f644") != null) {
            return;
        }
        if (permissions == null || permissions.length == 0 || states == null || states.length == 0) onDenied();
        else {
            // The first denied state ends the scan, so onDenied runs at most once per result;
            // states such as {GRANTED, DENIED} reach it on the second pass.
            for (int state : states) {
                if (state == PackageManager.PERMISSION_DENIED) {
                    onDenied();
                    return;
                }
            }
            onAllGranted();
        }
    }
}
