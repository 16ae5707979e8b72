/*
 * Parsed body of both request_cloud calls; the JSON "data" object fills this class's own
 * RequestCloudData field.
 */
package com.bytedance.ttgame.module.cloud;

import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.google.gson.annotations.SerializedName;

public class RequestCloudResponse extends BaseResponse<RequestCloudData> {
    @SerializedName("data")
    public RequestCloudData data;
}
