/*
 * Used by fetchDeviceInfo: success gives did and iid, failure gives an int code and a message.
 */
package com.bytedance.ttgame.rocketapi.callback;

/**
 * 设备信息（device id、install id）取到或取失败。
 */
public interface GSDKDeviceInfoUpdateCallback {
    void onSuccess(String did, String iid);

    void onFail(int errorCode, String errorMsg);
}
