package com.ss.android.bytedcert.net;

import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.cert.manager.utils.net.NetResult;

import org.json.JSONObject;

/**
 * Result handed to the flow callbacks: a local error pair, or a server answer read through
 * NetResult. A failure's text is in errorMsg and errorDesc, and the fail fields repeat it.
 */
public class ApiResponse {

    public boolean success;

    public int errorCode;

    public String errorMsg;

    public String errorDesc;

    public int detailErrorCode;

    /**
     * The server body's data object; a failure without one (a local error) has an empty object.
     */
    public JSONObject data;

    /**
     * The whole server body; jsonBody starts as the same object, and the flows may add keys to it.
     */
    public JSONObject json;

    public JSONObject jsonBody;

    /**
     * Holds cert_code and cert_sub_code when the server sends them.
     */
    public JSONObject certJson;

    public String ticket;

    public JSONObject extraData;

    public String failReason;

    public String failReasonText;

    public String failInfo;

    public int nativeCode;

    public int detailCode;

    public int resultCode;

    public String logId;

    public String videoFilePath;

    public ApiResponse(Pair<Integer, String> error) {
        this.success = false;
        this.errorCode = error.first;
        this.errorMsg = error.second;
        this.errorDesc = error.second;
        this.failReason = this.failReasonText = this.failInfo = error.second;
        this.data = new JSONObject();
    }

    public ApiResponse(NetResult result) {
        this.success = result.success;
        this.errorCode = result.errorCode;
        this.errorMsg = result.errorMsg;
        this.errorDesc = result.errorMsg;
        this.data = result.data != null || result.success ? result.data : new JSONObject();
        this.json = result.json;
        this.jsonBody = result.json;
        this.logId = result.logId;
        if (data != null) {
            this.ticket = data.optString("ticket");
            this.detailErrorCode = data.optInt("detail_error_code", errorCode);
            this.extraData = data.optJSONObject("extra_data");
            if (data.has("cert_code") || data.has("cert_sub_code")) {
                this.certJson = data;
            }
        } else {
            this.detailErrorCode = errorCode;
        }
        if (!success) {
            this.failReason = this.failReasonText = this.failInfo = errorMsg;
        }
        if (TextUtils.isEmpty(ticket)) {
            this.ticket = null;
        }
    }

    public JSONObject getExtraData() {
        return extraData;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    @Override
    public String toString() {
        return "ApiResponse{success=" + success + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg
                + ", errorDesc=" + errorDesc + ", data=" + data + ", logId=" + logId + '}';
    }
}
