/*
 * Exposes SDK init over the bridge through an IInitialAbilityProvider. getInitResult answers
 * synchronously with the provider's current (code, message) pair as JSON. initSdk starts the
 * provider's init and replies once through the GBridgeContext when the InitCallback fires. After
 * either reply it sends a local broadcast, so receivers hear it only after the game has its
 * answer.
 */
package com.bytedance.ttgame.module.main.bridge;

import android.content.Intent;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.module.main.bridge.common.IInitialAbilityProvider;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;

import org.json.JSONObject;

/**
 * The SDK's own bridge calls: start the SDK init, and read its state.
 */
public class SdkModule implements BaseModule {
    private final String mTunnel;
    private final IApplicationProvider mApplication;
    private final IInitialAbilityProvider mInitialAbility;

    public SdkModule(String tunnel, IApplicationProvider application, IInitialAbilityProvider initialAbility) {
        mTunnel = tunnel;
        mApplication = application;
        mInitialAbility = initialAbility;
    }

    /** Answers {code, message} of the init as it stands. */
    @GBridgeMethod(callName = "getInitResult", sync = true)
    public JSONObject getInitResult() {
        // For example, STATUS_INITING becomes {"code":1,"message":"sdk is initializing"}; a null
        // pair from the provider would throw in toJson.
        return toJson(mInitialAbility.getInitResult());
    }

    /** Runs the SDK init; answers {code, message, did} when it ends. */
    @GBridgeMethod(callName = "initSdk")
    public void initSdk(@GBridgeParam GBridgeContext context) {
        mInitialAbility.initSdk(new InitCallback() {
            @Override
            public void onSuccess(InitResult result) {
                // Code and message come from STATUS_INIT_SUCCESS, code 0. Only did is taken from
                // the InitResult, and it is null when the result is null.
                JSONObject json = toJson(IInitialAbilityProvider.STATUS_INIT_SUCCESS);
                BaseModule.add(json, "did", result == null ? null : result.did);
                context.callBackResult(json);
                unityReady();
            }

            @Override
            public void onFailed(GSDKError error) {
                JSONObject json = new JSONObject();
                // A null error still produces a reply, with code -1.
                BaseModule.add(json, "code", error == null ? -1 : error.getCode());
                BaseModule.add(json, "message", error == null ? null : error.getMessage());
                context.callBackResult(json);
                unityReady();
            }
        });
    }

    /** Unity has asked for the SDK and has its answer: the modules that keep Unity's events until then (push) hear it. */
    private void unityReady() {
        // LocalBroadcastManager delivers in-process only, to receivers registered with the manager
        // of the same application context.
        LocalBroadcastManager.getInstance(mApplication.getApplication())
                .sendBroadcast(new Intent("com.bytedance.ttgame.module.main.UNITY_REQUEST_SDK_INIT"));
    }

    /**
     * Shared by both calls, so the sync state and the success reply use the same keys.
     */
    private static JSONObject toJson(Pair<Integer, String> state) {
        JSONObject json = new JSONObject();
        BaseModule.add(json, "code", state.first);
        BaseModule.add(json, "message", state.second);
        return json;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
