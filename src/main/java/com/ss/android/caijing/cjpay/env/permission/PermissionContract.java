package com.ss.android.caijing.cjpay.env.permission;

/**
 * Callback of a runtime permission request.
 */
public interface PermissionContract {

    interface PermissionResultCallback {
        void onPermissionResult(String[] permissions, int[] states, boolean allGranted);
    }
}
