/*
 * Gson model for a status code, a status message and a CertStateInfo, read from status_code,
 * status_msg and data.
 */
package com.bytedance.ttgame.sdk.module.account.usercenter.pojo;

import com.google.gson.annotations.SerializedName;

public class CertificationResponse {

    @SerializedName("status_code")
    public int code;

    @SerializedName("status_msg")
    public String message;

    @SerializedName("data")
    public CertStateInfo data;
}
