/*
 * Dispatches a PushBody as a notification under the given int id, using a Context.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.PushBody;

public interface PushNotificationDispatcher {
    void dispatch(Context context, PushBody pushBody, int id);
}
