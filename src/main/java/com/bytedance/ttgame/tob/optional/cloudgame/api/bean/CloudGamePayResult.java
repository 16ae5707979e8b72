/*
 * Holds the outcome of a payment attempt. The constructor fills all four fields: an SDK code and
 * message, a game order id and a game product id. The code and message setters are marked
 * @Deprecated, while the order and product id setters are not. toString prints the values under
 * the label PayResult.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CloudGamePayResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int sdkCode;
    private String sdkMessage;
    /**
     * Field initializers run before the constructor body, so the constructor always overwrites
     * this empty string. A null argument leaves the field null.
     */
    private String gameOrderId = "";
    private String gameProductId;


    public CloudGamePayResult(int sdkCode, String sdkMessage, String gameOrderId, String gameProductId) {
        this.sdkCode = sdkCode;
        this.sdkMessage = sdkMessage;
        this.gameOrderId = gameOrderId;
        this.gameProductId = gameProductId;
    }

    public int getSdkCode() {
        return sdkCode;
    }

    @Deprecated
    public void setSdkCode(int sdkCode) {
        this.sdkCode = sdkCode;
    }

    public String getSdkMessage() {
        return sdkMessage;
    }

    @Deprecated
    public void setSdkMessage(String sdkMessage) {
        this.sdkMessage = sdkMessage;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getGameProductId() {
        return gameProductId;
    }

    public void setGameProductId(String gameProductId) {
        this.gameProductId = gameProductId;
    }


    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4e95df5e46db0b85175fe91847928521");
        if (result != null) {
            return (String) result.result;
        }
        return "PayResult{" +
                "sdkCode=" + sdkCode +
                ", sdkMessage='" + sdkMessage + '\'' +
                ", gameOrderId='" + gameOrderId + '\'' +
                ", gameProductId='" + gameProductId + '\'' +
                '}';
    }
}
