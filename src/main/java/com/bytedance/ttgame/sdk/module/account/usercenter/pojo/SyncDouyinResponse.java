/*
 * Gson model whose data holds an age and anti-addiction tip text, plus an unannotated gsdkError
 * field next to the fields inherited from BaseResponse.
 */
package com.bytedance.ttgame.sdk.module.account.usercenter.pojo;

import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.google.gson.annotations.SerializedName;

public class SyncDouyinResponse extends BaseResponse {

    @SerializedName("data")
    public SyncDouyinData data;

    public GSDKError gsdkError;

    public static class SyncDouyinData {
        @SerializedName("age")
        public int age;

        // 防沉迷引导文案
        @SerializedName("anti_addiction_tips")
        public String antiAddictionTips;
    }
}
