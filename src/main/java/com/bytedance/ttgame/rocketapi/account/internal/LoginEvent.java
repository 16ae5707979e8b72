package com.bytedance.ttgame.rocketapi.account.internal;

/**
 * 登录成功后在 EventBus 上发出的事件。
 */
public class LoginEvent {
}
