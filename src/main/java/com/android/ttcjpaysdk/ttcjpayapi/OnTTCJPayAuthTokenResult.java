/*
 * Callback answering with a token, its telecom carrier type, and an error code and message.
 */
package com.android.ttcjpaysdk.ttcjpayapi;

public interface OnTTCJPayAuthTokenResult {
    void onResult(String token, String fromTelecomCarrierType, String errorCode, String errorMsg);
}
