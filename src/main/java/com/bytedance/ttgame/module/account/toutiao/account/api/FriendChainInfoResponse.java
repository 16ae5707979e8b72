/*
 * Gson model with code, message and a data payload kept as an untyped JsonObject.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class FriendChainInfoResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public JsonObject data;
    @SerializedName("message")
    public String message;
}
