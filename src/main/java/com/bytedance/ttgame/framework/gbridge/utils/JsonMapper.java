package com.bytedance.ttgame.framework.gbridge.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns an SDK data object into the JSON the engine receives.
 */
public class JsonMapper {
    private static final Gson GSON = new Gson();

    public static JSONObject toJson(Object object) {
        if (object == null) {
            return null;
        }
        try {
            return new JSONObject(GSON.toJson(object));
        } catch (JSONException e) {
            return null;
        }
    }
}
