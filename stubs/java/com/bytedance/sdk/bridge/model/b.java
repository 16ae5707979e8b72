// Stand-in for the JS bridge SDK com.bytedance.sdk.bridge (not served): the answer factory under
// the name the code calls it by; a(data) succeeds with data, a() fails with no data.
package com.bytedance.sdk.bridge.model;

import org.json.JSONObject;

public class b {
    public static BridgeResult a(JSONObject data) {
        return new BridgeResult(0, "success", data);
    }

    public static BridgeResult a() {
        return new BridgeResult(1, "fail", null);
    }
}
