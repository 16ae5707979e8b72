package com.bytedance.ttgame.framework.gbridge;

import org.json.JSONObject;

/**
 * One asynchronous bridge call: its answer goes back to the engine over the call's tunnel.
 */
public class GBridgeContext {
    private final String tunnel;
    private final String callName;
    private final String callbackId;

    GBridgeContext(String tunnel, String callName, String callbackId) {
        this.tunnel = tunnel;
        this.callName = callName;
        this.callbackId = callbackId;
    }

    public void callBackResult(JSONObject result) {
        GBridgeManager.callBack(tunnel, callName, callbackId, result);
    }
}
