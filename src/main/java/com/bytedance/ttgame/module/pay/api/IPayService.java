package com.bytedance.ttgame.module.pay.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;

/**
 * The pay module: started by the SDK init, it takes the game's orders and goods queries.
 */
public interface IPayService extends IModuleApi {

    void init(Context app, String extra);

    /** After a login, tells the server of the orders whose result it has not heard yet. */
    void loginNotifyServerOrderInfo(String sdkOpenId);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void pay(Activity activity, RocketPayInfo info, IPayCallback<RocketPayResult> callback);

    void queryGoods(Context context, QueryGoodsParams params, IPayCallback<RocketGoods> callback);
}
