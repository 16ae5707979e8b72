/*
 * Generic callback: onSuccess delivers a value of type T, and onFail delivers an integer code and
 * a message.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.callback;

public interface CloudGameCallback<T> {
    void onSuccess(T data);

    void onFail(int code, String msg);
}
