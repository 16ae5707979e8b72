/*
 * Same shape as IAccountCallback but not a subtype of it, so the two cannot stand in for each
 * other.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * 登录流程中的附加回调（例如登录失败后的错误码）。
 */
public interface IExtraAccountCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
