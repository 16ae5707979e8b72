package com.bytedance.ttgame.core.event;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONObject;

/**
 * The SDK's analytics events: each goes to the analytics library with the SDK's own fields (app,
 * game, channel); a real-time event is sent to the server at once.
 */
public class EventService implements com.bytedance.ttgame.main.event.IEventService {

    private static volatile SdkConfig sdkConfig;

    public static void init(SdkConfig config) {
        sdkConfig = config;
    }

    @Override
    public void onEvent(String event, JSONObject params) {
        onEvent(false, event, params);
    }

    @Override
    public void onEvent(boolean realTime, String event, JSONObject params) {
        JSONObject withSdk = new JSONObject();
        try {
            if (params != null) {
                withSdk = new JSONObject(params.toString());
            }
            SdkConfig config = sdkConfig;
            if (config != null) {
                withSdk.put("sdk_app_id", config.appId).put("game_id", config.gameId).put("channel", config.channel);
            }
        } catch (Exception ignored) {
        }
        AppLogNewUtils.onEventV3(event, withSdk);
        if (realTime) {
            SchedulerService.getInstance().getExecutor(1).execute(AppLog::flush);
        }
    }
}
