/*
 * Gson model that adds a PasswordInfoData object, parsed from data, to the fields inherited from
 * BaseResponse.
 */
package com.bytedance.ttgame.sdk.module.account.usercenter.pojo;

import com.bytedance.ttgame.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class PasswordInfoResponse extends BaseResponse {

    /**
     * 具体数据
     */
    @SerializedName("data")
    public PasswordInfoData data;
}
