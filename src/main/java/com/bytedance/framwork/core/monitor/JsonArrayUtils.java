/*
 * Reads a named JSON array from a config object into a list of compiled regex patterns or plain
 * strings, skipping empty entries. Null stands for an absent, empty or unreadable array, and
 * isEmptyList treats null and an empty list alike.
 */
package com.bytedance.framwork.core.monitor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonArrayUtils {

    /**
     * Any exception, including one malformed regex in a single entry, discards the whole list and
     * yields null rather than a partial list.
     */
    public static List<Pattern> optPatternList(JSONObject monitorJsonObject,
                                               String name) {
        try {
            JSONArray array = monitorJsonObject.optJSONArray(name);
            if (array != null && array.length() > 0) {
                List<Pattern> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    String patternString = array.getString(i);
                    if (!TextUtils.isEmpty(patternString)) {
                        list.add(Pattern.compile(patternString));
                    }
                }
                return list;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * An array holding only empty strings yields an empty, non-null list, so callers should test
     * the result with isEmptyList.
     */
    public static List<String> optStringList(JSONObject monitorJsonObject, String name) {
        try {
            JSONArray array = monitorJsonObject.optJSONArray(name);
            if (array != null && array.length() > 0) {
                List<String> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    String content = array.getString(i);
                    if (!TextUtils.isEmpty(content)) {
                        list.add(content);
                    }
                }
                return list;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.size() == 0;
    }
}
