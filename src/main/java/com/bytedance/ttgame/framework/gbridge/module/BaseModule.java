package com.bytedance.ttgame.framework.gbridge.module;

import com.bytedance.ttgame.framework.gbridge.IBridgeModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the bridge modules, with the helper they build their answers with.
 */
public interface BaseModule extends IBridgeModule {

    /** Puts the value into the answer; a key that JSON refuses is left out. */
    static void add(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
