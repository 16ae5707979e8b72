/*
 * Both methods receive the same type T, so a failure is reported through a T as well.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * 账号操作的回调：成功与失败都带回同一类结果。
 */
public interface IAccountCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
