/*
 * Retrofit declarations for the pay calls on the SDK server. Each interface is built from the
 * account GSDK Retrofit that IRetrofitService supplies, so paths are relative to that base. Orders
 * and payments are sent as form fields, activity goods are requested with query parameters, and
 * the notice is posted to a full URL that the channel gives.
 */
package com.bytedance.ttgame.channel.pay;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.channel.pay.entity.NoticeServerResponse;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponse;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.pay.api.OrderResponse;

import java.util.Map;

/**
 * The SDK server's pay paths.
 */
public interface PayApi {
    /**
     * Builds a new proxy on every call; each call site here creates one per request.
     */
    static PayApi create() {
        return ModuleManager.getService(IRetrofitService.class).createAccountGsdkRetrofit().create(PayApi.class);
    }

    @FormUrlEncoded
    @POST("gsdk/pay/create_order")
    Call<OrderResponse> createOrder(@FieldMap Map<String, String> params);

    @GET("gsdk/pay/activity_goods")
    Call<RocketGoodsResponse> queryActivityGoods(@QueryMap Map<String, String> params);

    /** Pays a created order (out_order_no, total_amount, product_id); code 0 is paid. */
    @FormUrlEncoded
    @POST("gsdk/pay/cashier/pay")
    Call<BaseResponse<Object>> pay(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<NoticeServerResponse> noticeServer(@Url String url, @FieldMap Map<String, Object> params);
}
