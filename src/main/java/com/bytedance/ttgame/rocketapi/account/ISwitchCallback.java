/*
 * Because it extends IAccountCallback, an implementation must handle onSuccess, onFailed and
 * onLogout, all with T.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * 切换账号的回调：切换成功、失败，以及切换前的账号登出。
 */
public interface ISwitchCallback<T> extends IAccountCallback<T> {
    void onLogout(T result);
}
