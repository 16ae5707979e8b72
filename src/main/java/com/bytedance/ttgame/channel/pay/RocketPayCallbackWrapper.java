/*
 * Holds the game's pay callback and forwards success or failure results to it, checking for null
 * so that callers need no check of their own.
 */
package com.bytedance.ttgame.channel.pay;

import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;

/**
 * The game's callback of one pay; a null callback drops the result.
 */
public class RocketPayCallbackWrapper {
    /**
     * May be null; then both notify methods do nothing.
     */
    private final IPayCallback<RocketPayResult> callback;

    public RocketPayCallbackWrapper(IPayCallback<RocketPayResult> callback) {
        this.callback = callback;
    }

    public void notifySuccess(RocketPayResult result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public void notifyFailed(RocketPayResult result) {
        if (callback != null) {
            callback.onFailed(result);
        }
    }
}
