/*
 * Defines five constants naming verification steps, with NONE among them.
 */
package com.ss.android.bytedcert.model;

import com.meituan.robust.ChangeQuickRedirect;

public enum VerifyStep {

    NONE,
    LIVENESS_DETECT,
    DO_VERIFY,
    FACE_COMPARE,
    SHOW_RETAIN_DIALOG;

    public static ChangeQuickRedirect changeQuickRedirect;
}
