package com.bytedance.ttgame.channel.pay;

import android.app.Activity;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.channelapi.IChannelPay;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.account.api.OrderParams;
import com.bytedance.ttgame.module.pay.api.OrderResponse;

import timber.log.Timber;

/**
 * Creates orders on the SDK server. A server code other than 0 fails with the server's answer;
 * a request that gets no answer fails with code -1.
 */
public class OrderDataSource {

    public void createOrder(Activity activity, OrderParams params, ICallback<OrderResponse> callback) {
        Timber.tag("gsdk_pay").d("create order, product: %s", params.productId);
        PayApi.create().createOrder(params.toMap()).enqueue(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, SsResponse<OrderResponse> response) {
                OrderResponse order = response.body();
                if (!response.isSuccessful() || order == null) {
                    callback.onFailed(new OrderResponse().setCode(-1).setMessage("http " + response.code()));
                } else if (order.code == 0) {
                    callback.onSuccess(order);
                } else {
                    callback.onFailed(order);
                }
            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                callback.onFailed(new OrderResponse().setCode(-1).setMessage(String.valueOf(t)));
            }
        });
    }

    /** The channel's own order fields are in the pay info the server makes, so this is the same request. */
    public void createOrder(Activity activity, OrderParams params, IChannelPay channelPay, ICallback<OrderResponse> callback) {
        createOrder(activity, params, callback);
    }
}
