/*
 * Checked exception that carries either a message or a wrapped throwable, keeping the wrapped one
 * in its own field for getCause.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.meituan.robust.ChangeQuickRedirect;

public final class SdkException extends Exception {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Throwable cause;

    public SdkException(String msg) {
        super(msg);
    }

    public SdkException(Throwable throwable) {
        super(throwable.getMessage());
        this.cause = throwable;
    }

    @Override
    public final Throwable getCause() {
        // Null for the message-only constructor.
        return cause;
    }
}
