/*
 * Unchecked exception that carries a numeric error code alongside its message; both constructors
 * store the code and put it in brackets in front of the message text.
 */
package com.bytedance.ttgame.tob.common.host.api;

import com.meituan.robust.ChangeQuickRedirect;

public class HostApiException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int ERROR_CODE_990 = 990;
    public static final int ERROR_CODE_991 = 991;
    public static final int ERROR_CODE_992 = 992;
    public static final int ERROR_CODE_993 = 993;
    public static final int ERROR_CODE_994 = 994;
    public static final int ERROR_CODE_995 = 995;
    public static final int ERROR_CODE_996 = 996;
    private final int errorCode;

    public HostApiException(int i, String str) {
        // The message becomes "[code] text", so code 990 with "timeout" gives "[990] timeout", and
        // getMessage returns this prefixed form.
        super("["+i+"] "+str);
        this.errorCode = i;
    }

    public HostApiException(int i, String str, Throwable th) {
        super("["+i+"] "+str, th);
        this.errorCode = i;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
