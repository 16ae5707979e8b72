package com.bytedance.ttgame.channel.osdk.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.ttgame.channel.osdk.pojo.OSDKGameCodeResponse;

import java.util.Map;

/**
 * The account server's game code for an OSDK login: the code the OSDK account plugin signs the
 * player in with.
 */
public interface OSDKAccountApi {

    @FormUrlEncoded
    @POST("gsdk/account/osdk/game_code")
    Call<OSDKGameCodeResponse> getGameCode(
            @AddCommonParam final boolean needCommonParams,
            @FieldMap final Map<String, Object> params
    );
}
