package com.ss.android.bytedcert.model;

import com.ss.android.bytedcert.net.ApiResponse;

import org.json.JSONObject;

/**
 * Which face comparisons the auth decision allows after liveness: against a base64 reference
 * image (mode 1) or against the key of the identity on record.
 */
public class CertResult {

    public boolean base64CompareEnabled;
    public boolean keyCompareEnabled;

    public CertResult(ApiResponse response) {
        JSONObject data = response.data != null ? response.data : new JSONObject();
        base64CompareEnabled = data.optBoolean("base64_compare_enabled");
        keyCompareEnabled = data.optBoolean("key_compare_enabled");
    }
}
