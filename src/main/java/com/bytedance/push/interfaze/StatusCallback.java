/*
 * A completion callback with onComplete and with onError, which takes a code and a message. It
 * declares 1001, 1002 and 1003 as CODE_SUCCESS, CODE_FAILED and CODE_CANCELLED.
 */
package com.bytedance.push.interfaze;

public interface StatusCallback {
    public static final int CODE_CANCELLED = 1003;
    public static final int CODE_FAILED = 1002;
    public static final int CODE_SUCCESS = 1001;

    void onComplete();

    void onError(int code, String message);
}
