/*
 * A push service that manages notifications. It has lifecycle hooks (init, onCreate, onResume,
 * onDestroy) and channel setup. It sets per-id title and content text and a per-id layout with
 * width and height, plus colors, icon, sound, visibility and timeout. It also shows, updates and
 * cancels notifications by int id.
 */
package com.bytedance.push.interfaze;

import android.app.NotificationChannel;

import com.bytedance.push.BasePushService;

public interface NotificationHelper extends BasePushService {
    void cancel(int id);

    void cancelAll();

    /**
     * Takes the platform NotificationChannel class, which exists only from API level 26.
     */
    void createChannel(NotificationChannel notificationChannel);

    void init();

    void onCreate();

    void onDestroy();

    void onResume();

    void setChannelInfo(String channelId, String channelName);

    void setColors(int color, int secondaryColor);

    void setContentText(int id, String text);

    void setIconRes(int resId);

    void setLayout(int id, String layout, int width, int height);

    void setSound(boolean enabled, String sound);

    void setTimeout(long timeout);

    void setTitle(int id, String title);

    void setVisible(boolean visible, int id);

    void showNotification(int id, int type, String title, String text);

    void updateNotification(int id, int type, String title, String text);
}
