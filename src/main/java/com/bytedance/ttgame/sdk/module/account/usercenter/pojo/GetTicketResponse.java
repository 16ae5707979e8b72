/*
 * Gson model for a ticket reply holding a message and a data object whose openid key fills openId;
 * either may be null.
 */
package com.bytedance.ttgame.sdk.module.account.usercenter.pojo;

import com.google.gson.annotations.SerializedName;

public class GetTicketResponse {

    @SerializedName("data")
    public GetTicketData data;

    @SerializedName("message")
    public String message;

    public static class GetTicketData {
        @SerializedName("openid")
        public String openId;
    }
}
