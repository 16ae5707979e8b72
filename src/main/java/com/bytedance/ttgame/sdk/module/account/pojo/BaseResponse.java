package com.bytedance.ttgame.sdk.module.account.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Code and message of an account server answer; code 0 is success.
 */
public class BaseResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;

    public boolean isSuccess() {
        return code == 0;
    }
}
