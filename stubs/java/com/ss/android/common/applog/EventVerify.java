// Stand-in for the analytics library's event check (EventVerify), which no registry serves: while
// enabled, each event is also posted to the checking host a developer set.
package com.ss.android.common.applog;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EventVerify {
    private static final EventVerify INSTANCE = new EventVerify();
    private volatile String url = "";
    private volatile boolean enable;

    public static EventVerify inst() {
        return INSTANCE;
    }

    public void setEventVerifyUrl(String verifyUrl) {
        url = verifyUrl == null ? "" : verifyUrl;
    }

    public void setEnable(boolean enabled) {
        enable = enabled;
    }

    void verify(JSONObject event) {
        if (!enable || url.isEmpty()) {
            return;
        }
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(event.toString(), MediaType.get("application/json; charset=utf-8"))).build();
        try (Response ignored = com.bytedance.ttnet.HostOverride.client().newCall(request).execute()) {
            // only the delivery matters
        } catch (Exception e) {
            System.err.println("[applog] event verify at " + url + " failed: " + e);
        }
    }
}
