package com.bytedance.ttgame.module.deeplink.api;

import org.json.JSONObject;

public interface IDeeplinkCallback {
    /** The link the game was opened with: url, scheme, host, path and its query parameters. */
    void onDeeplinkOpen(JSONObject result);

    /** The custom data handed over at install time (referrer). */
    void onDeeplinkCustom(JSONObject result);
}
