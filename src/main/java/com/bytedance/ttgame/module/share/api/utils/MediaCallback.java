/*
 * Reports a media step's result: data, or a bare failure.
 */
package com.bytedance.ttgame.module.share.api.utils;

public interface MediaCallback<T> {
    void onSuccess(T data);

    void onFail();
}
