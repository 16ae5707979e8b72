/*
 * Names three click targets as plain constants: close, detail and user detail.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.meituan.robust.ChangeQuickRedirect;

public enum ClickType {
    CLICK_TYPE_CLOSE, CLICK_TYPE_DETAIL, CLICK_TYPE_USER_DETAIL;

    public static ChangeQuickRedirect quickRedirect;
}
