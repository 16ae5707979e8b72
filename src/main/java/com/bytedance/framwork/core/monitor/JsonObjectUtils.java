/*
 * Looks up parent[key][errorKey] as a JSON object, returning null when the parent, the middle
 * object or the inner object is missing.
 */
package com.bytedance.framwork.core.monitor;

import org.json.JSONObject;

public class JsonObjectUtils {

    public static JSONObject optNestedJsonObject(JSONObject parent, String key, String errorKey) {
        if (parent == null) {
            return null;
        }
        JSONObject object = parent.optJSONObject(key);
        if (object == null) {
            return null;
        } else {
            return object.optJSONObject(errorKey);
        }
    }
}
