/*
 * Declares network operations: initNetwork takes a Context and an option map, and each other call
 * sends a map (zimFileUpload sends raw bytes), returns a boolean and delivers its map result to an
 * APICallback.
 */
package com.veldavan.face.network;

import android.content.Context;

import java.util.Map;

public interface NetworkApi {
    boolean checkSMSCode(Map<String, Object> map, APICallback<Map<String, Object>> callback);

    void initNetwork(Context context, Map<String, Object> map);

    boolean requestSMSVerifyCode(Map<String, Object> map, APICallback<Map<String, Object>> callback);

    boolean zimFileUpload(byte[] data, APICallback<Map<String, Object>> callback);

    boolean zimInit(Map<String, Object> map, APICallback<Map<String, Object>> callback);

    boolean zimOCRIdentify(Map<String, Object> map, APICallback<Map<String, Object>> callback);

    boolean zimUploadLog(Map<String, Object> map, APICallback<Map<String, Object>> callback);

    boolean zimValidate(Map<String, Object> map, APICallback<Map<String, Object>> callback);
}
