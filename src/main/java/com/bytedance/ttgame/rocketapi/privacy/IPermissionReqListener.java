/*
 * Single-method callback that receives a permission request's outcome, one grant result per
 * permission.
 */
package com.bytedance.ttgame.rocketapi.privacy;

/**
 * 权限申请的结果：是否全部授予，以及每个权限的授予结果。
 */
public interface IPermissionReqListener {
    void onPermissionRequest(boolean allGranted, String[] permissions, int[] grantResults);
}
