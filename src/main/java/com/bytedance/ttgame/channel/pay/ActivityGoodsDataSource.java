/*
 * Asks the SDK server's activity_goods path for the goods on sale and answers through the
 * ICallback. The caller's extra pairs become query parameters, together with a
 * douyin_live_and_cloud flag. Every outcome, including HTTP and network failures, arrives as a
 * RocketGoods whose gsdkError holds the code and message.
 */
package com.bytedance.ttgame.channel.pay;

import android.content.Context;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponse;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the goods on sale from the SDK server.
 */
public class ActivityGoodsDataSource {

    public void queryActivityGoods(Context context, QueryGoodsParams params, Map<String, String> extra, ICallback<RocketGoods> callback) {
        Map<String, String> query = new HashMap<>();
        if (extra != null) {
            query.putAll(extra);
        }
        // Written after the extras, so it overrides any caller value under the same key; null
        // params send 0.
        query.put("douyin_live_and_cloud", params != null && params.isDouyinLiveAndCloud() ? "1" : "0");
        PayApi.create().queryActivityGoods(query).enqueue(new Callback<RocketGoodsResponse>() {
            @Override
            public void onResponse(Call<RocketGoodsResponse> call, SsResponse<RocketGoodsResponse> response) {
                RocketGoodsResponse body = response.body();
                RocketGoods goods = new RocketGoods();
                // A non-2xx status or a missing body fails with code -1, a message such as "http
                // 502", and no goods.
                if (!response.isSuccessful() || body == null) {
                    goods.gsdkError = new GSDKError(-1, "http " + response.code());
                    callback.onFailed(goods);
                    return;
                }
                // The server's code and message are kept on success too, and a missing code is
                // reported as -1.
                goods.gsdkError = new GSDKError(body.getCode() == null ? -1 : body.getCode(), body.getMsg());
                goods.rocketGoods = body.getRocketGoods();
                if (body.isSuccess()) {
                    callback.onSuccess(goods);
                } else {
                    callback.onFailed(goods);
                }
            }

            @Override
            public void onFailure(Call<RocketGoodsResponse> call, Throwable t) {
                RocketGoods goods = new RocketGoods();
                // A network failure carries the throwable's text as its message.
                goods.gsdkError = new GSDKError(-1, String.valueOf(t));
                callback.onFailed(goods);
            }
        });
    }
}
