/*
 * Retrofit GET declarations for the cloud configuration, on a standard path and a privatization
 * path. Each sends its map as query parameters and returns an unexecuted Call.
 */
package com.bytedance.ttgame.module.cloud;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.QueryMap;

import java.util.Map;

public interface CloudApi {
    @GET("gsdk/account/request_cloud")
    Call<RequestCloudResponse> requestCloudWithCall(@QueryMap Map<String, String> params);

    @GET("gsdk/privatization/account/request_cloud")
    Call<RequestCloudResponse> requestCloudWithCallPrivatization(@QueryMap Map<String, String> params);
}
