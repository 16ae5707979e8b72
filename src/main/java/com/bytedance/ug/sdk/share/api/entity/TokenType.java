/*
 * Names two token kinds, normal and guide, as plain constants.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.meituan.robust.ChangeQuickRedirect;

public enum TokenType {
    TOKEN_NORMAL, TOKEN_GUIDE;

    public static ChangeQuickRedirect quickRedirect;
}
