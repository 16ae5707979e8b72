/*
 * Static helpers that wrap a code and a message in a GSDKError, either alone or inside a
 * RocketPayResult tagged with the game's order id.
 */
package com.bytedance.ttgame.channel.pay;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;

/**
 * Builds the results the game receives.
 */
public class PayInnerTools {

    public static RocketPayResult newPayResult(int code, String msg, String orderId) {
        RocketPayResult result = new RocketPayResult();
        result.gsdkError = new GSDKError(code, msg);
        result.gameOrderId = orderId;
        return result;
    }

    /**
     * Passes the code and message through unchanged.
     */
    public static GSDKError convertOrderError(int code, String msg) {
        return new GSDKError(code, msg);
    }
}
