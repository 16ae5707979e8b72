/*
 * Gson model of a reply holding an sdk_open_id, with code 0 meaning success.
 */
package com.bytedance.ttgame.channel.account.pojo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class QuerySdkOpenIdResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public SdkOpenIdData data;

    public boolean isSuccess() { return code == 0; }

    public class SdkOpenIdData {
        @SerializedName("sdk_open_id")
        public String sdkOpenId;
    }
}
