package com.bytedance.ttgame.module.pay.api;

import com.google.gson.annotations.SerializedName;

/**
 * The pay info of an order the SDK server created (the JSON inside the order's Base64 pay_info).
 */
public class CnPayInfo {
    @SerializedName("out_order_no")
    private String outOrderNo;
    @SerializedName("total_amount")
    private long totalAmount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("product_id")
    private String productId;
    /** JSON text: the sdk_open_id and device_id the order was created for. */
    @SerializedName("exts")
    private String exts;

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getProductId() {
        return productId;
    }

    public String getExts() {
        return exts;
    }
}
