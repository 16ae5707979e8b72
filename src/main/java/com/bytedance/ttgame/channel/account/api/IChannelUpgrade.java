/*
 * Retrofit interface for a GET to a URL given per call, whose reply is parsed into a
 * QueryChannelUpgradeResponse.
 */
package com.bytedance.ttgame.channel.account.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.ttgame.channel.entity.QueryChannelUpgradeResponse;

import java.util.Map;

public interface IChannelUpgrade {

    @GET
    Call<QueryChannelUpgradeResponse> channelUpgrade(@Url String url, @AddCommonParam boolean flag,
                                                       @QueryMap Map<String, Object> map);
}
