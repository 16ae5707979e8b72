/*
 * Merges two PushBody values together with a JSON object in a single merge call.
 */
package com.bytedance.push.interfaze;

import com.bytedance.push.PushBody;

import org.json.JSONObject;

public interface PushMessageMerger {
    void merge(JSONObject data, PushBody first, PushBody second);
}
