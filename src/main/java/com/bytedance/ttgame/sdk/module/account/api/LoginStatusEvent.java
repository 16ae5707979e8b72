package com.bytedance.ttgame.sdk.module.account.api;

/**
 * Posted on the EventBus by the account screens; TTAccountService hands it to the caller waiting
 * for that kind of result (1 login panel, 3 bind, 4 real name, 5 user center, 6 login without
 * panel, 9 user center closed).
 */
public class LoginStatusEvent {
    private final TTUserInfoResult userInfo;
    private final int eventType;

    public LoginStatusEvent(TTUserInfoResult userInfo, int eventType) {
        this.userInfo = userInfo;
        this.eventType = eventType;
    }

    public TTUserInfoResult getUserInfo() {
        return userInfo;
    }

    public int getEventType() {
        return eventType;
    }
}
