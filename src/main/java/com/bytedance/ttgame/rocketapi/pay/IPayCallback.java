/*
 * Both outcomes carry T, for example RocketPayResult from pay or RocketGoods from queryGoods.
 */
package com.bytedance.ttgame.rocketapi.pay;

/**
 * 支付与商品查询的回调。
 */
public interface IPayCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
