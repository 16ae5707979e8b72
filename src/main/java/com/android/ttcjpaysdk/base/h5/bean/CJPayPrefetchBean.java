/*
 * Turns a JSON prefetch description into a bean, keeping the raw fields and building easier-to-use
 * lists from them. transformJson copies host, path, api, method, data_type, data, data_json_str
 * and data_fields, then flattens data_fields into key/path pairs and the two arrays into string
 * lists. It also tries to parse data as a JSON object for dataJson. A null input gives a bean
 * whose fields are null and whose lists are empty.
 */
package com.android.ttcjpaysdk.base.h5.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CJPayPrefetchBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String api;
    public JSONObject data_fields;
    public JSONArray host;
    public String method;
    public String path;

    public String data_type;
    public String data;
    public JSONArray data_json_str;
    /**
     * Each entry pairs a data_fields key with its string value; the list is filled only by
     * transformJson.
     */
    public ArrayList<TTCJPayNeedReplace> needReplacedList = new ArrayList<>();
    public ArrayList<String> needJsonList = new ArrayList<>();
    public ArrayList<String> hostList = new ArrayList<>();
    public JSONObject dataJson;

    public CJPayPrefetchBean() {
    }

    /**
     * One key and path pair taken from data_fields.
     */
    public static class TTCJPayNeedReplace {
        public String key;
        public String path;

        public TTCJPayNeedReplace(String key, String path) {
            this.key = key;
            this.path = path;
        }
    }

    public static CJPayPrefetchBean transformJson(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, "7afce8717e671645f871f46f786923c5");
        if (proxy != null) {
            return (CJPayPrefetchBean) proxy.result;
        }
        CJPayPrefetchBean cjPayPrefetchBean = new CJPayPrefetchBean();
        if (json != null) {
            // The opt getters never throw: a missing array or object gives null, and a missing
            // string gives "".
            cjPayPrefetchBean.host = json.optJSONArray("host");
            cjPayPrefetchBean.path = json.optString("path");
            cjPayPrefetchBean.api = json.optString("api");
            cjPayPrefetchBean.method = json.optString("method");
            cjPayPrefetchBean.data_type = json.optString("data_type");
            cjPayPrefetchBean.data = json.optString("data");
            cjPayPrefetchBean.data_json_str = json.optJSONArray("data_json_str");
            cjPayPrefetchBean.data_fields = json.optJSONObject("data_fields");
            // For data_fields {"token":"a.b"} this adds one pair with key "token" and path "a.b";
            // order follows the JSONObject's key iterator.
            if (cjPayPrefetchBean.data_fields != null) {
                Iterator<String> keys = cjPayPrefetchBean.data_fields.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    cjPayPrefetchBean.needReplacedList.add(new TTCJPayNeedReplace(next, cjPayPrefetchBean.data_fields.optString(next)));
                }
            }
            if (cjPayPrefetchBean.data_json_str != null) {
                // Each element is read with optString, so a non-string element is stored as its
                // string form.
                for (int i = 0; i < cjPayPrefetchBean.data_json_str.length(); i++) {
                    cjPayPrefetchBean.needJsonList.add(cjPayPrefetchBean.data_json_str.optString(i));
                }
            }
            if (cjPayPrefetchBean.host != null) {
                for (int i2 = 0; i2 < cjPayPrefetchBean.host.length(); i2++) {
                    cjPayPrefetchBean.hostList.add(cjPayPrefetchBean.host.optString(i2));
                }
            }
            // When data is absent it is "", which JSONObject cannot parse, so dataJson stays null
            // and the exception is only printed.
            try {
                cjPayPrefetchBean.dataJson = new JSONObject(cjPayPrefetchBean.data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cjPayPrefetchBean;
    }
}
