/*
 * Success brings an int status and failure a GSDKError. Both service interfaces use it for
 * scanQRCodeLogin.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 扫码登录授权的回调。
 */
public interface IQRCodeLoginCallback {
    void authorizeSuccess(int status);

    void authorizeFailed(GSDKError error);
}
