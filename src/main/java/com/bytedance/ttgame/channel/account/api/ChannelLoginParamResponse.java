/*
 * Gson model for the login_params reply; code stays -1 when the reply has no code field.
 */
package com.bytedance.ttgame.channel.account.api;

import com.google.gson.annotations.SerializedName;

public class ChannelLoginParamResponse {
    @SerializedName("code")
    public int code = -1;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public String data;
}
