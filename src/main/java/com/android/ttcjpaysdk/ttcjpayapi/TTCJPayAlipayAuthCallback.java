/*
 * Callback answering an Alipay authorisation with its result as a string map.
 */
package com.android.ttcjpaysdk.ttcjpayapi;

import java.util.Map;

public interface TTCJPayAlipayAuthCallback {
    void onAuthResult(Map<String, String> authResult);
}
