package com.bytedance.ttgame.base;

import com.google.gson.annotations.SerializedName;

/**
 * Code and message of a server answer; subclasses add their own payload. Code 0 is success.
 */
public class BaseResponse<T> {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;

    public boolean isSuccess() {
        return code == 0;
    }
}
