/*
 * Passed to switchLogin. Its only field picks the target OSType.
 */
package com.bytedance.ttgame.rocketapi.account.pojo;

/**
 * 切换到其他系统上的账号时所带的信息。
 */
public class OSSwitchData {
    public OSType osType;
}
