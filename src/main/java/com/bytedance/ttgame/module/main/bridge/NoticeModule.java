/*
 * Bridges the notice service to the game. fetchNotices packs region and language into a map and
 * asks the registered INoticeService for notices, passing the application as Context. It then
 * turns that service's callback into one JSON reply on the call's GBridgeContext. A success
 * replies {code: 0, notices}, and a failure replies the error's code and message.
 */
package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.notice.api.INoticeService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridge module of the notice service on the given tunnel.
 */
public class NoticeModule implements BaseModule {
    private final String mTunnel;
    /**
     * Kept only to supply the Context passed to the notice service.
     */
    private final IApplicationProvider mApplication;

    public NoticeModule(String tunnel, IApplicationProvider application) {
        mTunnel = tunnel;
        mApplication = application;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /** The game's announcements for a region and language: {code, message, notices}. */
    @GBridgeMethod(callName = "fetchNotices")
    public void fetchNotices(@GBridgeParam("region") String region, @GBridgeParam("language") String language,
                             @GBridgeParam GBridgeContext context) {
        // A null region or language is put as a null value; NoticeService leaves null values out
        // of the query.
        Map<String, String> params = new HashMap<>();
        params.put("region", region);
        params.put("language", language);
        ModuleManager.INSTANCE.getService(INoticeService.class).fetchNotices(mApplication.getApplication(), params,
                new INoticeService.FetchNoticesCallback() {
                    @Override
                    public void onSuccess(JSONArray notices) {
                        // A success has no message key; code 0 alone marks it.
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "notices", notices);
                        context.callBackResult(result);
                    }

                    @Override
                    public void onFailed(GSDKError error) {
                        // Carries the GSDKError's code and message as given, for example -3000 for
                        // a failed network call in NoticeService.
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", error.getCode());
                        BaseModule.add(result, "message", error.getMessage());
                        context.callBackResult(result);
                    }
                });
    }
}
