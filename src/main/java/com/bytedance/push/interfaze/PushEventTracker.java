/*
 * The tracking surface for push. shouldShow decides from a PushBody, three flags, a source string
 * and a time whether a push should be shown. The other methods record errors, events, intents, raw
 * JSON with a code, push bodies and status codes, and getIntelligenceService returns an
 * intelligence handler for a given PushState.
 */
package com.bytedance.push.interfaze;

import android.content.Context;
import android.content.Intent;

import com.bytedance.push.PushBody;
import com.bytedance.push.PushState;
import com.bytedance.push.client.intelligence.IntelligenceHandler;

import org.json.JSONObject;

public interface PushEventTracker {
    IntelligenceHandler getIntelligenceService(PushState state);

    boolean shouldShow(int type, PushBody pushBody, boolean firstFlag, boolean secondFlag, boolean thirdFlag, String source, long time);

    void trackError(String event, int code, String message);

    void trackEvent(Context context, long id, String event, String label, boolean flag, JSONObject extra, boolean immediate);

    void trackIntent(Context context, Intent intent, String event, JSONObject extra);

    void trackJson(JSONObject data, int code, String message);

    void trackJsonFlag(JSONObject data, int code, String message, boolean flag);

    void trackPush(Context context, PushBody pushBody, boolean flag, JSONObject extra);

    void trackStatus(Context context, String event, int status);
}
