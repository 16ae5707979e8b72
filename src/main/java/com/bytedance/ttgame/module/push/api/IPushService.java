package com.bytedance.ttgame.module.push.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.Calendar;

/**
 * The push service: local notifications (once, or repeated by interval, day, week or month),
 * their removal by identifier, and the notification switch of the app.
 */
public interface IPushService extends IModuleApi {
    /** timeInterval is in seconds from now. */
    void addLocalNotification(String title, String body, long timeInterval, String identifier, PushInfo pushInfo,
                              ILocalPushCallback callback);

    void addLocalNotification(String title, String body, Calendar calendar, String identifier, PushInfo pushInfo,
                              ILocalPushCallback callback);

    /** Every timeInterval seconds, the first one timeInterval seconds from now. */
    void addRepeatLocalNotification(String title, String body, long timeInterval, String identifier, PushInfo pushInfo,
                                    ILocalPushCallback callback);

    void addRepeatDayLocalNotification(String title, String body, Calendar calendar, String identifier,
                                       PushInfo pushInfo, ILocalPushCallback callback);

    void addRepeatWeekLocalNotification(String title, String body, Calendar calendar, String identifier,
                                        PushInfo pushInfo, ILocalPushCallback callback);

    /** type 1: on the calendar's day of the month; type 2: on its weekday of its week of the month. */
    void addRepeatMonthLocalNotification(int type, String title, String body, Calendar calendar, String identifier,
                                         PushInfo pushInfo, ILocalPushCallback callback);

    void removeLocalNotification(String identifier);

    void removeAllLocalNotification();

    boolean areNotificationEnabled();

    void enableNotification(boolean showDialog);
}
