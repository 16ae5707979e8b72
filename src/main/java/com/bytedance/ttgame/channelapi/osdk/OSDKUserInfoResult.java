package com.bytedance.ttgame.channelapi.osdk;

/** The OSDK channel's login answer: code 0 is success, and the player's open id. */
public class OSDKUserInfoResult {
    public int code;
    public String message;
    public String sdkOpenId;
}
