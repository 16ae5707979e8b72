/*
 * Public mutable holder. toString lists only sdkOpenId and gameUserInfo, so token never appears in
 * its output.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * 最近一次登录的信息：凭证、sdkOpenId 与账号信息。
 */
public class LatestUserInfo {
    public String token;
    public String sdkOpenId;
    public GameUserInfo gameUserInfo;

    @Override
    public String toString() {
        return "LatestUserInfo{sdkOpenId=" + sdkOpenId + ", gameUserInfo=" + gameUserInfo + '}';
    }
}
