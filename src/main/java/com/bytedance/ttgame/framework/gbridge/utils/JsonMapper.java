package com.bytedance.ttgame.framework.gbridge.utils;

import com.google.gson.Gson;

import java.util.Collection;

import org.json.JSONArray;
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

    /** A list of SDK data objects, as the JSON array the engine receives. */
    public static JSONArray toJson(Collection<?> list) {
        if (list == null) {
            return null;
        }
        try {
            return new JSONArray(GSON.toJson(list));
        } catch (JSONException e) {
            return null;
        }
    }
}
