/*
 * Names the three states a permission prompt can report; DENIED and GRANTED are the two outcomes
 * that can follow SHOW.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 权限操作
 */
public enum PermissionState {
    /**
     * 权限弹窗显示
     */
    SHOW,
    /**
     * 权限弹窗拒绝
     */
    DENIED,
    /**
     * 权限弹窗接受
     */
    GRANTED;

    public static ChangeQuickRedirect quickRedirect;
}
