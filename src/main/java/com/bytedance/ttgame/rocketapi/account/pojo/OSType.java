/*
 * Four systems, used by OSAccountInfo and OSSwitchData to name one.
 */
package com.bytedance.ttgame.rocketapi.account.pojo;

/**
 * 同一账号登录过的系统。
 */
public enum OSType {
    OSTypeIOS,
    OSTypeAndroid,
    OSTypeWindows,
    OSTypeMacOS
}
