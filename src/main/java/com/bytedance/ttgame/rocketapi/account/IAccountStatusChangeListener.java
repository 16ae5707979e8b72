package com.bytedance.ttgame.rocketapi.account;

/**
 * 账号状态变化（登出、切换、封禁等）的监听，由账号服务持有。
 */
public interface IAccountStatusChangeListener {
}
