/*
 * One GET to gsdk/notice/announcements; the map entries become query parameters and the body is
 * read as a Gson JsonObject.
 */
package com.bytedance.ttgame.module.notice;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.QueryMap;
import com.google.gson.JsonObject;

import java.util.Map;

public interface NoticeApi {
    @GET("gsdk/notice/announcements")
    Call<JsonObject> fetchNotices(@QueryMap Map<String, String> params);
}
