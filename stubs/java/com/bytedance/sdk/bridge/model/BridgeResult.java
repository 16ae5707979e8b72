// Stand-in for the JS bridge SDK com.bytedance.sdk.bridge (not served): the answer of a bridge
// call: code (0 for success), message and data.
package com.bytedance.sdk.bridge.model;

import org.json.JSONObject;

public class BridgeResult {
    /**
     * Builds answers: create(data) succeeds with data.
     */
    public static final Factory factory = new Factory();

    public static class Factory {
        public BridgeResult create(JSONObject data) {
            return new BridgeResult(0, "success", data);
        }
    }

    private final int code;
    private final String msg;
    private final JSONObject data;

    public BridgeResult(int code, String msg, JSONObject data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JSONObject getData() {
        return data;
    }
}
