/*
 * Generic result callback. Failure also delivers a T rather than an exception.
 */
package com.bytedance.ttgame.module.compliance.api.realname;

/**
 * 实名认证的回调。
 */
public interface IRealNameCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
