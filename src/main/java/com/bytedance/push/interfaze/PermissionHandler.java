/*
 * A notification permission contract: it checks and requests the permission and receives results
 * with the same parameters as Activity's onRequestPermissionsResult. It also registers lifecycle
 * listeners.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

public interface PermissionHandler {
    public static final String CREATE_CHANNELS_METHOD = "createNotificationChannels";
    public static final String ENQUEUE_NOTIFICATION_METHOD = "enqueueNotificationWithTag";
    public static final int NOTIFICATION_REQUEST_CODE = 61519;
    /**
     * The runtime permission that Android 13 introduced for posting notifications.
     */
    public static final String POST_NOTIFICATIONS_PERMISSION = "android.permission.POST_NOTIFICATIONS";

    boolean hasPermission();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean registerListener(LifecycleListener2 listener);

    void requestPermission(Context context);
}
