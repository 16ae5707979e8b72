/*
 * The top-level push SDK entry point, itself a push service. Setup methods include
 * initApplication, init, setConfiguration and start. State is read through isInitialized,
 * isRunning, isDebug and isPushEnabled, and getComponents returns the component locator. Other
 * methods bind accounts, filter events, handle payloads and intents, show notifications, schedule
 * tasks, set params and tokens, turn push on or off, and report events. Three methods are
 * deprecated.
 */
package com.bytedance.push.interfaze;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bytedance.android.service.manager.push.notification.NotificationBody;
import com.bytedance.push.interfaze.PushListener;
import com.bytedance.push.BasePushService;
import com.bytedance.push.PushBody;
import com.bytedance.push.PushOptions;
import com.bytedance.push.configuration.PushConfiguration;
import com.bytedance.push.model.PushSetting;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface PushSdkService extends BasePushService {
    public static final String CHANNEL_EVENT = "create_notification_channel_event";
    public static final String EVENT_CLICK = "Click";
    public static final String EVENT_MONITOR = "Monitor";
    public static final String EVENT_SHOW = "Show";
    public static final String EVENT_START = "Start";
    public static final String INIT_EVENT = "push_init_event";
    public static final String TAG_BDPUSH = "BDPush";

    /**
     * IllegalArgumentException is unchecked, so callers are not forced to catch it.
     * bindAccountEnabled takes the same arguments plus an enabled flag.
     */
    void bindAccount(Context context, PushSetting setting, StatusCallback callback) throws IllegalArgumentException;

    void bindAccountEnabled(Context context, boolean enabled, PushSetting setting, StatusCallback callback) throws IllegalArgumentException;

    /**
     * Same signature as EventFilter.filter.
     */
    boolean filterEvents(List<String> events, Map<String, String> params);

    PushSdkComponents getComponents();

    /**
     * Deprecated. Takes the same arguments as PushEventTracker.trackIntent.
     */
    @Deprecated
    void handleLegacyIntent(Context context, Intent intent, String event, JSONObject extra);

    void handlePayload(Context context, JSONObject payload);

    void initApplication(Application application);

    boolean isDebug();

    boolean isInitialized();

    boolean isPushEnabled();

    boolean isRunning();

    boolean isSupported(Context context);

    void registerPushListener(PushListener listener);

    void release();

    /**
     * Deprecated. Same parameter list as PushEventTracker.trackEvent without its final boolean.
     */
    @Deprecated
    void showLegacy(Context context, long id, String event, String label, boolean flag, JSONObject extra);

    /**
     * Same parameters as PushEventTracker.trackPush.
     */
    void showNotification(Context context, PushBody pushBody, boolean flag, JSONObject extra);

    void start(Context context);

    boolean unregister(Context context);

    PendingIntent getPendingIntent(long id, JSONObject extra);

    void init();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setDelay(long delay);

    boolean handleIntent(Context context, Intent intent, NotificationBody notificationBody);

    PermissionHandler getNotificationManager();

    boolean addLifecycleListener(LifecycleListener2 listener);

    void requestCallback(Context context, PushResultCallback callback);

    void scheduleTask(long delay, JSONObject extra);

    void setConfiguration(PushConfiguration configuration);

    /**
     * Deprecated. PushOptions can also be read through PushSdkComponents.getPushOptions.
     */
    @Deprecated
    void setOptions(PushOptions options);

    void setParams(Map<String, String> params, boolean flag);

    /**
     * Like setParams, with one more boolean flag.
     */
    void setParamsFlagged(Map<String, String> params, boolean flag, boolean secondFlag);

    void setToken(String token);

    void setEnabled(Context context, boolean enabled);

    void setEnabledWithCallback(Context context, boolean enabled, PushResultCallback callback);

    void reportEvent(String type, String value, String status);

    /**
     * Like reportEvent, with a fourth string, subtype.
     */
    void reportEventExtra(String type, String value, String status, String subtype);
}
