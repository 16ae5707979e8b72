// Stand-in for the web bridge engine com.bytedance.ies.xbridge (not served): the parameters of a
// call, as the page sent them.
package com.bytedance.ies.xbridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public interface XReadableMap {

    /** The parameters; JSON objects and arrays stay as JSONObject and JSONArray. */
    Map<String, Object> toMap();

    /** The parameters of a page's JSON call. */
    static XReadableMap from(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return () -> map;
    }
}
