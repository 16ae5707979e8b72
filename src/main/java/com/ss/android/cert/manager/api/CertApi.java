/*
 * Contract for a certificate service that also answers isSupported: it is initialized with a
 * Context, exposes a token and info JSON, and uploads parameter maps with results delivered
 * through a NetCallback.
 */
package com.ss.android.cert.manager.api;

import android.content.Context;

import com.ss.android.cert.manager.callback.NetCallback;

import java.util.Map;

import org.json.JSONObject;

public interface CertApi extends CertChecker {

    void initCert(Context context);

    /**
     * CertManager.getCertToken returns this as is; uploadParams backs sendCompliance.
     */
    String getToken(Context context);

    void uploadParams(Map<String, String> params, NetCallback callback);

    JSONObject getCertInfo();

}
