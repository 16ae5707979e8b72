package com.bytedance.ttgame.module.pay.api;

import com.google.gson.annotations.SerializedName;

/**
 * The SDK server's answer to a create-order request: code 0 carries the order's pay info (Base64
 * JSON, see CnPayInfo).
 */
public class OrderResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String msg;
    @SerializedName("pay_info")
    public String payInfo;

    public OrderResponse setCode(int code) {
        this.code = code;
        return this;
    }

    public OrderResponse setMessage(String msg) {
        this.msg = msg;
        return this;
    }
}
