/*
 * Builds each init analytics event as a JSONObject from alternating key/value arguments and passes
 * it to IMainInternalService.sendLog; when ModuleManager has no such service the event is dropped.
 * The public methods only fix the event name and keys, turning booleans into 1 or 0.
 */
package com.bytedance.ttgame.channel;

import android.app.Activity;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The init's analytics events, sent through the main internal service's event log.
 */
public class EventUtil {

    private static void send(String event, Object... keyValues) {
        JSONObject params = new JSONObject();
        try {
            // Reads pairs while a value follows its key, so an odd trailing key is ignored: three
            // arguments yield one entry. Keys at even positions must be Strings for the cast.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                params.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException ignored) {
        }
        // The service is looked up on every call, so events sent before it is registered are lost
        // rather than queued.
        IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (service != null) {
            service.sendLog(event, params);
        }
    }

    public static void sendGsdkInitialzationStart(int launchCount) {
        send("gsdk_initialization_start", "launch_count", launchCount);
    }

    public static void sendGsdkIntializationFail(String errorCode, String errorMessage) {
        send("gsdk_initialization_fail", "error_code", errorCode, "error_message", errorMessage);
    }

    public static void sendGsdkInitAccountStart(String channel) {
        send("gsdk_init_account_start", "channel", channel);
    }

    public static void sendGsdkInitAccountEnd(String channel, boolean success) {
        send("gsdk_init_account_end", "channel", channel, "result", success ? 1 : 0);
    }

    public static void sendGsdkInitPay(boolean hasPayService) {
        send("gsdk_init_pay", "result", hasPayService ? 1 : 0);
    }

    /** The device is active in the game: sent once its device id is known. */
    public static void reportGameActive() {
        send("game_active");
    }

    public static void onLaunchEvent(Activity activity) {
        // A null activity is sent as an empty string rather than omitted.
        send("launch_event", "activity", activity == null ? "" : activity.getClass().getName());
    }
}
