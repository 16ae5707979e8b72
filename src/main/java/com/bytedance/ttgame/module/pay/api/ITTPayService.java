/*
 * init receives the PayConfig; pay answers one CnPayInfo order with a PayResult through its
 * ICallback.
 */
package com.bytedance.ttgame.module.pay.api;

import android.content.Context;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The toutiao channel's payment of a created order.
 */
public interface ITTPayService extends IModuleApi {

    void init(Context context, PayConfig config);

    void pay(Context context, CnPayInfo payInfo, ICallback<PayResult> callback);
}
