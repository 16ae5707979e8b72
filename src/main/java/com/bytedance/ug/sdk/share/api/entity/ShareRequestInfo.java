/*
 * Holds the returned status code, a source id and four JSONObject parts for a share request: share
 * data, extra data, body and meta. It only stores what its setters receive, with no parsing,
 * checks or copies, so statusCode reads 0 and the other fields read null until they are set.
 */
package com.bytedance.ug.sdk.share.api.entity;

import org.json.JSONObject;

/**
 * 请求的配置信息
 */
public class ShareRequestInfo {


    /**
     * 返回的状态码
     */
    private int statusCode;


    private String sourceId;

    /**
     * 分享配置数据
     */
    private JSONObject shareData;

    private JSONObject extraData;

    /**
     * No method here derives bodyJson or metaJson from shareData or extraData, so each of the four
     * must be set on its own.
     */
    private JSONObject bodyJson;

    private JSONObject metaJson;


    public JSONObject getMetaJson() {
        return metaJson;
    }

    public void setMetaJson(JSONObject metaJson) {
        this.metaJson = metaJson;
    }

    public JSONObject getBodyJson() {
        return bodyJson;
    }

    public void setBodyJson(JSONObject bodyJson) {
        this.bodyJson = bodyJson;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public JSONObject getShareData() {
        return shareData;
    }

    public void setShareData(JSONObject shareData) {
        this.shareData = shareData;
    }

    public JSONObject getExtraData() {
        return extraData;
    }

    public void setExtraData(JSONObject extraData) {
        this.extraData = extraData;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
