/*
 * Checked exception that pairs an integer failure code with its message, so a caller can turn an
 * APK verification failure into a reported status.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.applog;

import com.meituan.robust.ChangeQuickRedirect;

public class ApkChannelException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int errorCode = 0;

    public ApkChannelException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
