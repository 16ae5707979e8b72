/*
 * Mutable bean with plain getter and setter pairs. getExtraData returns null until setExtraData
 * runs, so check it before reading ExtraData fields.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * 登录后交给游戏的用户信息：登录凭证与附加信息。
 */
public class UserInfo {
    private String token;
    private ExtraData extraData;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }
}
