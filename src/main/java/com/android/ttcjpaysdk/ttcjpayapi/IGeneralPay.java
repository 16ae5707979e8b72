package com.android.ttcjpaysdk.ttcjpayapi;

import android.app.Activity;

import java.util.Map;

/**
 * The host's pay entry for a page's pay request.
 */
public interface IGeneralPay {
    void pay(Activity activity, String sdkInfo, int service, String subWay, String referer, String ext,
             String source, Map<String, String> hostInfo, IGeneralPayCallback callback);

    interface IGeneralPayCallback {
        void onResult(int code, String msg, String data);
    }
}
