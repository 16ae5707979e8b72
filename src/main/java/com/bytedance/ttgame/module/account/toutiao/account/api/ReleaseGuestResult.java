/*
 * Gson model that extends BaseResponse with a data block holding a visitor flag and UserInfoData.
 * gsdkError has no SerializedName annotation.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.google.gson.annotations.SerializedName;

public class ReleaseGuestResult extends BaseResponse {
    @SerializedName("data")
    public Data data;

    public GSDKError gsdkError;

    /**
     * Prints data, code and message; gsdkError is left out of the string.
     */
    @Override
    public String toString() {
        return "ReleaseGuestResult{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so each Data belongs to an enclosing ReleaseGuestResult instance.
     */
    public class Data {
        @SerializedName("is_visitor")
        public boolean is_visitor;
        @SerializedName("user_info")
        public UserInfoData userInfo;

        @Override
        public String toString() {
            return "Data{" +
                    "is_visitor=" + is_visitor +
                    ", userInfo=" + userInfo +
                    '}';
        }
    }
}
