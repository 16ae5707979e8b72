package com.ss.android.cert.manager.utils.net;

import android.util.Pair;

import org.json.JSONObject;

/**
 * Outcome of one cert request. A server body reads as {"status_code": 0, "description": "...",
 * "data": {...}, "log_id": "..."}, and only status_code 0 counts as success.
 */
public class NetResult {

    public boolean success;

    public int errorCode;

    public String errorMsg;

    /**
     * The body's data object, or the object handed to the (boolean, JSONObject) form.
     */
    public JSONObject data;

    /**
     * The whole parsed body; null when the body is not JSON.
     */
    public JSONObject json;

    public String logId;

    public int certCode;

    public int certSubCode;

    /**
     * What a CertApi verification handed back, read by FaceDetectionCallback.
     */
    public JSONObject resultData;

    public NetResponse bcResponse;

    public NetResult(boolean success) {
        this.success = success;
    }

    public NetResult(boolean success, JSONObject data) {
        this.success = success;
        this.data = data;
        this.resultData = data;
        if (data != null) {
            certCode = data.optInt("code");
            certSubCode = data.optInt("sub_code");
        }
    }

    public NetResult(Pair<Integer, String> error) {
        this.success = false;
        this.errorCode = error.first;
        this.errorMsg = error.second;
    }

    public NetResult(NetResponse response) {
        this.bcResponse = response;
        try {
            json = new JSONObject(response.getBody());
        } catch (Exception e) {
            errorCode = -1;
            errorMsg = response.getBody();
            return;
        }
        errorCode = json.optInt("status_code", -1);
        errorMsg = json.optString("description");
        success = errorCode == 0;
        data = json.optJSONObject("data");
        logId = json.optString("log_id");
        if (data != null) {
            certCode = data.optInt("cert_code");
            certSubCode = data.optInt("cert_sub_code");
        }
    }

    @Override
    public String toString() {
        return "NetResult{success=" + success + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg
                + ", data=" + data + ", logId=" + logId + '}';
    }
}
