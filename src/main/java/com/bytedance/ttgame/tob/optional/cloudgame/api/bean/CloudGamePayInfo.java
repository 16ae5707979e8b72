/*
 * Holds a purchase request: an order id, an open id, an amount in cents, product details, a
 * callback URL and free-form extra and SDK-parameter strings. The fields are private and carry no
 * serialization annotations, so all access goes through the getters and setters. Three fields have
 * starting values: sdkOpenId is an empty string, productType is "coins" and productNumber is -1.
 * Every other field stays null or 0 until set. toString prints each field under the label PayInfo.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CloudGamePayInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cpOrderId;
    /**
     * Starts as an empty string, not null, so when it is unset toString prints '' rather than
     * 'null'.
     */
    private String sdkOpenId = "";
    /**
     * The int can only hold whole units. In cents, 6.00 is stored as 600, and the largest amount
     * is 2,147,483,647.
     */
    private int amountInCent;
    private String productId;
    private String productName;
    private String productDesc;
    private String callbackUrl;
    private String productType = "coins"; // 默认充值虚拟币
    /**
     * -1 is only a starting value. Nothing here checks it, so a caller that never sets a count
     * passes -1 on.
     */
    private int productNumber = -1;
    private String extraInfo;
    private String sdkParam;

    public CloudGamePayInfo() {
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    public void setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }

    public int getAmountInCent() {
        return amountInCent;
    }

    public void setAmountInCent(int amountInCent) {
        this.amountInCent = amountInCent;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getProductNumber() {
        return productNumber;
    }

    /**
     * No validation is done; zero or negative counts are stored as given.
     */
    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Replaces the "coins" default. Passing null stores null.
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSdkParam() {
        return sdkParam;
    }

    public void setSdkParam(String sdkParam) {
        this.sdkParam = sdkParam;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "468d47d6fe5c69d207386de1ad57efb7");
        if (result != null) {
            return (String) result.result;
        }
        // The printed label is PayInfo, not the class name, so searches in log output must use
        // that prefix.
        return "PayInfo{" +
                "cpOrderId='" + cpOrderId + '\'' +
                ", sdkOpenId='" + sdkOpenId + '\'' +
                ", amountInCent=" + amountInCent +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", callbackUrl='" + callbackUrl + '\'' +
                ", productType='" + productType + '\'' +
                ", productNumber=" + productNumber +
                ", extraInfo='" + extraInfo + '\'' +
                ", sdkParam='" + sdkParam + '\'' +
                '}';
    }
}
