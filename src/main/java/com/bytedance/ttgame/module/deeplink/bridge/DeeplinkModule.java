/*
 * Registers one callback on the deeplink service, and that callback passes each JSON result
 * unchanged to GBridgeManager on the TUNNEL tunnel.
 */
package com.bytedance.ttgame.module.deeplink.bridge;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.deeplink.api.IDeeplinkCallback;
import com.bytedance.ttgame.module.deeplink.api.IDeeplinkService;

import org.json.JSONObject;

/**
 * Hands the deeplink service's results to the engine: an opened link as "requestDPOpenResult",
 * a custom one as "requestDPCustomResult".
 */
public class DeeplinkModule {
    static final String TUNNEL = "tunnel_unity";

    public static void initDeeplinkCallback() {
        IDeeplinkService service = ModuleManager.getService(IDeeplinkService.class);
        // Without the service nothing is registered, so links opened later reach no engine event.
        if (service == null) {
            return;
        }
        // DeeplinkService keeps a single callback, so calling this again replaces the earlier one.
        service.setDeeplinkCallback(new IDeeplinkCallback() {
            @Override
            public void onDeeplinkOpen(JSONObject result) {
                GBridgeManager.sendEvent(TUNNEL, "requestDPOpenResult", result);
            }

            @Override
            public void onDeeplinkCustom(JSONObject result) {
                GBridgeManager.sendEvent(TUNNEL, "requestDPCustomResult", result);
            }
        });
    }
}
