package com.android.ttcjpaysdk.base;

import org.json.JSONObject;

/**
 * Logs the SDK's own events through the host's event sink.
 */
public class CJPayEventManager {
    private static final CJPayEventManager INSTANCE = new CJPayEventManager();

    public static CJPayEventManager getInstance() {
        return INSTANCE;
    }

    public void logEvent(String event) {
        CJPayCallBackCenter.getInstance().onEvent(event, new JSONObject());
    }
}
