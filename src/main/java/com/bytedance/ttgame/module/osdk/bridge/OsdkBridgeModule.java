/*
 * Exposes OSDK services to bridge callers on one tunnel, and each public method is reachable by
 * the callName in its GBridgeMethod annotation. Methods marked sync return a value straight from a
 * service. The two others return nothing and answer later: they register an event name on the
 * tunnel and send a JSON payload with code and message when the service calls back. Services are
 * fetched from ModuleManager on every call, and mApplication is used only to find the activity
 * that hosts the OAuth prompt.
 */
package com.bytedance.ttgame.module.osdk.bridge;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.osdk.api.IOSDKCommonService;
import com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService;
import com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService;
import com.bytedance.ttgame.module.osdk.api.callback.IOAuthCallback;
import com.bytedance.ttgame.module.osdk.api.callback.InitCallback;
import com.bytedance.ttgame.module.osdk.api.utils.OSDKLogger;

import org.json.JSONObject;

public class OsdkBridgeModule implements BaseModule {
    /**
     * Tunnel name returned by getBridgeTunnel and used for every registerEvent and sendEvent, so
     * results are sent on the tunnel this module answers for.
     */
    private final String mTunnel;
    private final IApplicationProvider mApplication;

    /**
     * Event names registered and sent for the init and OAuth results.
     */
    private static final String OSDK_INIT_RESULT = "osdkInitResult";
    private static final String OSDK_DOULINK_BIND_RESULT = "douLinkOAuthResult";

    public OsdkBridgeModule(String tunnel, IApplicationProvider application) {
        mTunnel = tunnel;
        mApplication = application;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    @GBridgeMethod(
            callName = "isOSDKCloudRuntime",
            sync = true
    )
    public boolean isCloudRuntime() {

        OSDKLogger.d("SdkInteraction", "isCloudRuntime");

        // Looks up the common service on each call instead of caching it, and returns its answer
        // unchanged.
        return ModuleManager.INSTANCE
                .getService(IOSDKCommonService.class)
                .isCloudRuntime();
    }

    @GBridgeMethod(
            callName = "osdkInitializeCallback"
    )
    public void addInitResultListener() {

        OSDKLogger.d("SdkInteraction", "addInitResultListener");

        // Registered before the listener is attached, so the event exists before either callback
        // can send on it.
        GBridgeManager.registerEvent(mTunnel, OSDK_INIT_RESULT);

        ModuleManager.INSTANCE
                .getService(IOSDKCommonService.class)
                .addInitResultListener(new InitCallback() {
                    @Override
                    public void onSuccess() {
                        OSDKLogger.d("SdkInteraction", "osdk init success");
                        JSONObject jsonObject = new JSONObject();
                        // Success always sends code 0 with message "success", for example
                        // {"code":0,"message":"success"}; failure sends the GSDKError code and
                        // message instead.
                        BaseModule.add(jsonObject, "code", 0);
                        BaseModule.add(jsonObject, "message", "success");

                        GBridgeManager.sendEvent(mTunnel, OSDK_INIT_RESULT, jsonObject);
                    }

                    @Override
                    public void onFailed(GSDKError gsdkError) {
                        // gsdkError is dereferenced without a null check, so the service must pass
                        // a non-null error.
                        OSDKLogger.d("SdkInteraction", "osdk init onFailed,code:" + gsdkError.getCode() + ",message:" + gsdkError.getMessage());
                        JSONObject jsonObject = new JSONObject();
                        BaseModule.add(jsonObject, "code", gsdkError.getCode());
                        BaseModule.add(jsonObject, "message", gsdkError.getMessage());

                        GBridgeManager.sendEvent(mTunnel, OSDK_INIT_RESULT, jsonObject);
                    }
                });
    }

    @GBridgeMethod(
            callName = "onRoleRegister",
            sync = true
    )
    public boolean onRoleRegister(@GBridgeParam("roleId") String roleId) {

        OSDKLogger.d("SdkInteraction", "onRoleRegister");

       // Passes roleId through and returns the data-link service's boolean as the synchronous
       // answer.
       return ModuleManager.INSTANCE
               .getService(IOSDKDataLinkService.class)
               .onRoleRegister(roleId);

    }

    @GBridgeMethod(
            callName = "onRoleLogin",
            sync = true
    )
    public boolean onRoleLogin(@GBridgeParam("roleId") String roleId, @GBridgeParam("loginTime") long loginTime) {

        OSDKLogger.d("SdkInteraction", "onRoleLogin");

        // loginTime arrives as a long bridge parameter and is forwarded unchanged with roleId.
        return ModuleManager.INSTANCE
                .getService(IOSDKDataLinkService.class)
                .onRoleLogin(roleId, loginTime);
    }

    @GBridgeMethod(
            callName = "showOAuth"
    )
    public void showOAuth (@GBridgeParam("url") String url) {

        OSDKLogger.d("SdkInteraction", "showOAuthAlert");

        // Registered before the prompt is requested, for the same ordering reason as the init
        // event.
        GBridgeManager.registerEvent(mTunnel, OSDK_DOULINK_BIND_RESULT);

        ModuleManager.INSTANCE
                .getService(IOSDKDouLinkService.class)
                .showOAuthAlert(mApplication.getCurrentActivity(), url, new IOAuthCallback() {
                    @Override
                    public void onSuccess(boolean isAgree) {
                        OSDKLogger.d("SdkInteraction", "showOAuthAlert onSuccess isAgree:" + isAgree);
                        JSONObject jsonObject = new JSONObject();
                        BaseModule.add(jsonObject, "code", 0);
                        BaseModule.add(jsonObject, "message", "success");
                        // Unlike the init result, this payload also carries isAgree, for example
                        // {"code":0,"message":"success","isAgree":true}.
                        BaseModule.add(jsonObject, "isAgree", isAgree);
                        GBridgeManager.sendEvent(mTunnel, OSDK_DOULINK_BIND_RESULT, jsonObject);
                    }

                    @Override
                    public void onFailed(boolean isAgree, GSDKError gsdkError) {
                        OSDKLogger.d("SdkInteraction", "showOAuthAlert onFailed isAgree:" + isAgree
                                + ",code:" + gsdkError.getCode() + ",message:" + gsdkError.getMessage());
                        JSONObject jsonObject = new JSONObject();
                        BaseModule.add(jsonObject, "code", gsdkError.getCode());
                        BaseModule.add(jsonObject, "message", gsdkError.getMessage());
                        // isAgree is sent on failure too, so a listener gets the flag on both
                        // paths.
                        BaseModule.add(jsonObject, "isAgree", isAgree);
                        GBridgeManager.sendEvent(mTunnel, OSDK_DOULINK_BIND_RESULT, jsonObject);
                    }
                });
    }

    @GBridgeMethod(
            callName = "doulinkMatchSchemeURL",
            sync = true
    )
    public boolean doulinkMatchSchemeURL(@GBridgeParam("url") String url) {

        // The doulink service's scheme check is returned directly as the synchronous answer, with
        // no log line, unlike the other bridge methods.
        return ModuleManager.INSTANCE
                .getService(IOSDKDouLinkService.class)
                .isDouLinkScheme(url);

    }

}
