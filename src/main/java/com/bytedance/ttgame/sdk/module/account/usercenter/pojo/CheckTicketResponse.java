/*
 * Gson model for a ticket check reply: a message plus a data object whose match flag stays false
 * when the key is absent.
 */
package com.bytedance.ttgame.sdk.module.account.usercenter.pojo;

import com.google.gson.annotations.SerializedName;

public class CheckTicketResponse {

    @SerializedName("data")
    public CheckTicketData data;

    @SerializedName("message")
    public String message;

    public static class CheckTicketData {
        @SerializedName("match")
        public boolean match;
    }

}
