package com.bytedance.ttgame.module.account.toutiao.account.pojo;

import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.google.gson.annotations.SerializedName;

/**
 * The account server's answer to a login or user-info request. Failures built on the client carry
 * the passport or network detail in errorCode/errorMsg, and a transport failure its throwable and
 * request url; isServerError tells a server code from those.
 */
public class UserInfoResponse {
    public int code;
    public String message;
    public UserInfoData data;
    @SerializedName("log_id")
    public String logId;

    public transient int errorCode;
    public transient String errorMsg;
    public transient boolean isServerError = true;
    public transient Throwable throwable;
    public transient String requestUrl;

    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "UserInfoResponse{code=" + code + ", message='" + message + "', errorCode=" + errorCode
                + ", errorMsg='" + errorMsg + "', isServerError=" + isServerError + '}';
    }
}
