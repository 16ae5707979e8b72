/*
 * Builds an Android Notification for an int id from a PushBody and a Bitmap, using the supplied
 * Context.
 */
package com.bytedance.push.interfaze;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.push.PushBody;

public interface NotificationFactory {
    Notification createNotification(Context context, int id, PushBody pushBody, Bitmap bitmap);
}
