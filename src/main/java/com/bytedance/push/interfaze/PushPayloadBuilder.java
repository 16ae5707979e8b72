/*
 * Builds a JSON payload from a PushBody and an int type, using the given Context.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.PushBody;

import org.json.JSONObject;

public interface PushPayloadBuilder {
    JSONObject buildPayload(Context context, int type, PushBody pushBody);
}
