package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;

import org.json.JSONObject;

/**
 * The app's services towards the engine: the deep link the game was opened with goes to the
 * engine as the event {@link #DEEPLINK_URL_RESULT}.
 */
public class AppServiceModule {
    static final String TUNNEL = "tunnel_unity";
    static final String DEEPLINK_URL_RESULT = "requestDeepLinkUrlResult";

    public static void registerDeeplinkCallback() {
        IRocketCnApi rocketCnApi = ModuleManager.getService(IRocketCnApi.class);
        if (rocketCnApi == null) {
            return;
        }
        GBridgeManager.registerEvent(TUNNEL, DEEPLINK_URL_RESULT);
        rocketCnApi.setDeepLinkUrlCallback(url -> {
            JSONObject json = new JSONObject();
            BaseModule.add(json, "url", url);
            GBridgeManager.sendEvent(TUNNEL, DEEPLINK_URL_RESULT, json);
        });
    }
}
