/*
 * Sets one key on a JSONObject without throwing. A null object is skipped, and a JSONException is
 * only printed, so callers need no try block.
 */
package com.bytedance.bdturing.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public static void putQuietly(JSONObject jsonObject, String key, Object value) {
        // A non-null proxy result returns before the null check and the put.
        if (PatchProxy.proxy(new Object[]{jsonObject, key, value}, null, changeQuickRedirect, true, "dd54990537b9342125ea97e34c2c0363") != null) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
