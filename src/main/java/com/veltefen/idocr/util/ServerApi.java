/*
 * Runs a session with the business server. sendInitRequest opens it with device settings; each
 * reply's data then goes to callback.processResult and, unless the result is empty, is sent back
 * through sendExchangeRequest. The loop continues until processing yields nothing or the server
 * reports an error. sessionId is shared state, overwritten by every session reply and used to
 * build the next exchange URL. Error texts and the empty-result message go to callback.onSuccess,
 * transport failures to callback.onStart, and exchange retries to callback.onError.
 */
package com.veltefen.idocr.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {
    public static ServerApi instance;
    /**
     * Set from each 4401 reply and read by sendExchangeRequest, so an exchange sent before init
     * uses null.
     */
    public String sessionId;


    public void sendInitRequest(final String baseUrl, String deviceId, final ResultCallback callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("deviceId", deviceId);
            payload.put("readLen", "80");
            if (SdkConfig2.enableLog) {
                payload.put("readPhoto", "02");
            }else {
                payload.put("readPhoto", "01");
            }
        } catch (JSONException ignored) {}

        BusinessRequest.sendRequest(baseUrl, payload, new ResponseCallback() {
            @Override
            public void onSessionData(String session, String data) {
                storeSessionId(ServerApi.this, session);
                String processed = callback.processResult(data);
                // An empty processed result ends the loop with a fixed message passed to
                // onSuccess.
                if (TextUtils.isEmpty(processed)) {
                    callback.onSuccess("指令返回为空");
                } else {
                    forwardRequest(ServerApi.this, baseUrl, processed, callback);
                }
            }

            @Override
            public void onError(String message) {
                callback.onSuccess(message);
            }

            @Override
            public void onFailure() {
                callback.onStart();
            }

            @Override
            public void onRetry(String req) {}
        });
    }

    public static ServerApi getInstance() {
        if (instance == null) {
            instance = new ServerApi();
        }
        return instance;
    }

    /**
     * Static helper for the anonymous callbacks; it returns the value it stored.
     */
    public static String storeSessionId(ServerApi server, String session) {
        server.sessionId = session;
        return session;
    }

    /**
     * sessionId is read when this method is called, so it is the one stored by the latest reply.
     */
    public final void sendExchangeRequest(final String url, final String data, final ResultCallback callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("data", data);
        } catch (JSONException ignored) {}

        BusinessRequest.sendExchangeRequest(url, payload, sessionId, new ResponseCallback() {
            @Override
            public void onSessionData(String sess, String respData) {
                storeSessionId(ServerApi.this, sess);
                String result = callback.processResult(respData);
                if (TextUtils.isEmpty(result)) {
                    callback.onSuccess("指令返回为空");
                } else {
                    forwardRequest(ServerApi.this, url, result, callback);
                }
            }

            @Override
            public void onError(String msg) {
                callback.onSuccess(msg);
            }

            @Override
            public void onFailure() {
                callback.onStart();
            }

            @Override
            public void onRetry(String attempt) {
                // A 4411 retry is passed on to onError with the reqid.
                callback.onError(attempt);
            }
        });
    }

    /**
     * Each exchange reply starts the next exchange, so the chain continues until a step returns
     * empty or an error.
     */
    public static void forwardRequest(ServerApi server, String url, String res, ResultCallback callback) {
        server.sendExchangeRequest(url, res, callback);
    }
}
