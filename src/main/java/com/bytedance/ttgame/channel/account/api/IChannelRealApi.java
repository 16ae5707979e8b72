/*
 * Retrofit interface that POSTs a form-encoded field map to the identity notice endpoint and
 * returns the raw reply body as a String.
 */
package com.bytedance.ttgame.channel.account.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import java.util.Map;

public interface IChannelRealApi {
    @FormUrlEncoded
    @POST("gsdk/identity/notice")
    Call<String> channelRealNameMsgNotice(@AddCommonParam boolean flag, @FieldMap Map<String, String> params);
}
