package com.android.ttcjpaysdk.ttcjpayapi;

import java.util.Map;

/**
 * The answer of a native bridge method.
 */
public interface ICJPayXBridgeCallback {
    void success(Map<String, Object> ret);

    void fail(Map<String, Object> ret);
}
