/*
 * Declares the GET request for game info: each map entry becomes a query parameter, and the body
 * comes back as a Gson JsonObject.
 */
package com.bytedance.ttgame.module.gameinfo;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.QueryMap;
import com.google.gson.JsonObject;

import java.util.Map;

public interface GameInfoApi {
    @GET("gsdk/game/info")
    Call<JsonObject> fetchGameInfo(@QueryMap Map<String, String> params);
}
