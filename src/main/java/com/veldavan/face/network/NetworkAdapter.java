/*
 * Gives NetworkApi implementations a base where initNetwork does nothing and the SMS, file upload,
 * OCR and log upload calls return false without touching their callback. A subclass therefore has
 * to write only zimInit and zimValidate, and overrides the rest as needed.
 */
package com.veldavan.face.network;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public abstract class NetworkAdapter implements NetworkApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No-op by default; subclasses that need setup from the context or map override it.
     */
    @Override // com.veldavan.face.network.NetworkApi
    public void initNetwork(Context context, Map<String, Object> map) {
    }

    @Override // com.veldavan.face.network.NetworkApi
    public boolean checkSMSCode(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        return false;
    }

    @Override // com.veldavan.face.network.NetworkApi
    public boolean requestSMSVerifyCode(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        return false;
    }

    @Override // com.veldavan.face.network.NetworkApi
    public boolean zimFileUpload(byte[] data, APICallback<Map<String, Object>> callback) {
        return false;
    }

    /**
     * Left abstract, so every concrete adapter must supply its own init request.
     */
    @Override // com.veldavan.face.network.NetworkApi
    public abstract boolean zimInit(Map<String, Object> map, APICallback<Map<String, Object>> callback);

    @Override // com.veldavan.face.network.NetworkApi
    public boolean zimOCRIdentify(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        return false;
    }

    @Override // com.veldavan.face.network.NetworkApi
    public boolean zimUploadLog(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        return false;
    }

    /**
     * Also abstract, so every concrete subclass must implement validation as well.
     */
    @Override // com.veldavan.face.network.NetworkApi
    public abstract boolean zimValidate(Map<String, Object> map, APICallback<Map<String, Object>> callback);
}
