/*
 * Exposes fetchGameInfo to the engine on the tunnel given at construction. The bridge call fetches
 * through the registered IGameInfoService and answers the GBridgeContext from whichever callback
 * runs. Success wraps the data as code 0 with a data key. Failure passes the error object through
 * unchanged.
 */
package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService;

import org.json.JSONObject;

/**
 * Bridge module of the game info service on the given tunnel.
 */
public class GameInfoModule implements BaseModule {
    private final String mTunnel;

    public GameInfoModule(String tunnel) {
        mTunnel = tunnel;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /** The game's info from the SDK server: {code, data}, or {code, message} on failure. */
    @GBridgeMethod(callName = "fetchGameInfo")
    public void fetchGameInfo(@GBridgeParam GBridgeContext context) {
        // IGameInfoService must be registered, because the looked-up service is used directly.
        ModuleManager.INSTANCE.getService(IGameInfoService.class).fetchGameInfo(new ICallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject result = new JSONObject();
                // Code 0 marks success. Failure codes come from the error object itself.
                BaseModule.add(result, "code", 0);
                BaseModule.add(result, "data", data);
                context.callBackResult(result);
            }

            @Override
            public void onFailed(JSONObject error) {
                // The error goes out as it came, with no data key.
                context.callBackResult(error);
            }
        });
    }
}
