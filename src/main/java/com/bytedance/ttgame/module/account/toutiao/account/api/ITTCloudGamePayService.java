/*
 * Module API that runs a payment from an OrderResponse and a RocketPayInfo on an Activity and
 * reports progress through an ITTCloudGamePayListener. It also reports whether it is running in
 * the cloud runtime.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.pay.api.OrderResponse;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;

public interface ITTCloudGamePayService extends IModuleApi{
    void cloudGamePay(Activity activity, OrderResponse orderResponse, RocketPayInfo rocketPayInfo, ITTCloudGamePayListener listener);

    boolean isCloudRuntime();
}
