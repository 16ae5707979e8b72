package com.bytedance.ttgame.module.pay.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The result of a payment: code 0 is paid; extraInfo holds what the payment reported (pay_type ...).
 */
public class PayResult {
    private final int code;
    private final String msg;
    private Map<String, String> extraInfo = new HashMap<>();

    public PayResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(HashMap<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }
}
