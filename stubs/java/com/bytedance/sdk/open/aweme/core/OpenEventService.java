// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.core;

import org.json.JSONObject;

/** Takes the SDK's analytics events. */
public interface OpenEventService {
    void a(String key, JSONObject data);
}
