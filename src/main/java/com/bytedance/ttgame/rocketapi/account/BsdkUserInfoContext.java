/*
 * Immutable snapshot of a String user id and an int user type, both fixed by the constructor.
 * IAccountService.fetchBsdkUserInfoContext returns it.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * 当前登录用户的上下文，交给网络层与 WebView 使用。
 */
public class BsdkUserInfoContext {
    private final String userId;
    private final int userType;

    public BsdkUserInfoContext(String userId, int userType) {
        this.userId = userId;
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }
}
