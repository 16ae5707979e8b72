/*
 * Callback with no payload: onSuccess takes no arguments, and onFail takes a status code and a
 * message.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.callback;

public interface MessageCallback {
    void onFail(int status, String msg);

    void onSuccess();
}
