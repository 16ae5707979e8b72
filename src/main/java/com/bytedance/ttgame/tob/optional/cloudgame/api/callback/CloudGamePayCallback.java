/*
 * Callback that delivers the outcome of a payment as one CloudGamePayResult.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.callback;

import com.bytedance.ttgame.tob.optional.cloudgame.api.bean.CloudGamePayResult;

public interface CloudGamePayCallback {
    void onResult(CloudGamePayResult result);
}
