/*
 * A service locator for the push SDK, itself a push service. Its getters hand out the parts other
 * code works with: the token manager, config manager, manager API, notification helper, event
 * tracker, reporter, filter, logger, settings stores, multi-process event sender and monitors. It
 * also holds the PushConfiguration, PushOptions, string params and JSON extras. It offers start,
 * sendRequest with PushOptions and a NetworkClient, and a Context-based string lookup.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.android.service.manager.push.interfaze.IMultiProcessEventSenderService;
import com.bytedance.android.service.manager.push.monitor.IMultiProcessMonitor;
import com.bytedance.android.service.manager.push.monitor.IPushSdkMonitorService;
import com.bytedance.push.BasePushService;
import com.bytedance.push.PushOptions;
import com.bytedance.push.configuration.PushConfiguration;
import com.bytedance.push.log.PushLogger;
import com.bytedance.push.network.NetworkClient;
import com.ss.android.message.MessageHandler;

import java.util.Map;

import org.json.JSONObject;

public interface PushSdkComponents extends BasePushService {
    IClientIntelligenceService getIntelligenceService();

    PushSettingsStore getSettings();

    /**
     * This getter returns a PermissionHandler, the notification permission contract.
     */
    PermissionHandler getNotificationFactory();

    IMultiProcessEventSenderService getEventSender();

    IMultiProcessMonitor getMonitor();

    PushStateHandler getStateHandler();

    Map<String, String> getParams();

    PushManagerApi getPushManagerApi();

    PushConfigManager getPushConfigManager();

    PushConfiguration getConfiguration();

    PushTokenManager getTokenManager();

    PushLogger getLogger();

    PushEventTracker getTracker();

    MessageHandler getMessageHandler();

    PushSdkHandle getSdkHandle();

    NotificationHelper getNotificationHelper();

    JSONObject getJsonPayload();

    SettingsStore getSettingsStore();

    void start();

    void setConfiguration(PushConfiguration configuration);

    void setExtras(JSONObject extras);

    void sendRequest(PushOptions options, NetworkClient request);

    String resolveString(Context context, String key);

    PushOptions getPushOptions();

    EventFilter getEventFilter();

    PushEventReporter getEventReporter();

    IPushSdkMonitorService getMonitorService();
}
