/*
 * Plain public fields for a payment's outcome: the error and the game's order and product ids.
 */
package com.bytedance.ttgame.rocketapi.pay;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 支付的结果。
 */
public class RocketPayResult {
    public GSDKError gsdkError;
    public String gameOrderId;
    public String gameProductId;
}
