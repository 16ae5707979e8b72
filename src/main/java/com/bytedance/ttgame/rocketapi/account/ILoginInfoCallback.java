/*
 * Single-method callback for the asynchronous getLatestUserInfo. getLatestUserInfoSync returns the
 * same type directly.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * 最近一次登录信息的回调；没有登录信息时为 null。
 */
public interface ILoginInfoCallback {
    void onResult(LatestUserInfo result);
}
