/*
 * Names three dialog events as plain constants: shown, clicked, dismissed.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.meituan.robust.ChangeQuickRedirect;

public enum DialogAction {
    SHOW, CLICK, DISMISS;

    public static ChangeQuickRedirect quickRedirect;
}
