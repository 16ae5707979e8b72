/*
 * Callback answering with a masked phone number, and an error code and message.
 */
package com.android.ttcjpaysdk.ttcjpayapi;

public interface OnTTCJPayMaskedPhoneResult {
    void onResult(String maskedPhone, String errorCode, String errorMsg);
}
