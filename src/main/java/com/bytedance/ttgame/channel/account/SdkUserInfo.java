package com.bytedance.ttgame.channel.account;

import com.google.gson.annotations.SerializedName;

/**
 * The game account server's answer to a channel login or logout.
 */
public class SdkUserInfo {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private UserSdkData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserSdkData getData() {
        return data;
    }
}
