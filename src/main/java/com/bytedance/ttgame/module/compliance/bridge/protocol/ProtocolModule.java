/*
 * Exposes three protocol calls to the game over a bridge tunnel and passes each to the RocketCn
 * singleton with the activity that is current at call time. The address lookup answers
 * asynchronously through the GBridgeContext, as JSON built by toJson. The version check is
 * synchronous and returns its boolean straight to the bridge. Nothing is cached between calls; the
 * tunnel and the application provider are fixed at construction.
 */
package com.bytedance.ttgame.module.compliance.bridge.protocol;

import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;

import org.json.JSONObject;

/**
 * Bridge module of the protocol calls the game makes: open the protocol panel, read the protocol
 * addresses, check for a protocol update. Each goes to RocketCn.
 */
public class ProtocolModule implements BaseModule {
    private static final String TAG = "ProtocolModule";

    /**
     * Tunnel name that getBridgeTunnel hands back; it is fixed for each instance.
     */
    private final String mTunnel;
    private final IApplicationProvider mApplication;

    public ProtocolModule(String tunnel, IApplicationProvider applicationProvider) {
        mTunnel = tunnel;
        mApplication = applicationProvider;
    }

    @GBridgeMethod(callName = "requestOpenProtocolPanel")
    public void openProtocolPanel() {
        SdkLog.i(TAG, "openProtocolPanel");
        // The activity is fetched on each call, so the panel opens over whatever screen is in
        // front at that moment.
        RocketCn.getInstance().openProtocolPanel(mApplication.getCurrentActivity());
    }

    /**
     * Answers {code, message, privacyPolicy, userAgreementUrl}; a failed lookup still carries the
     * addresses it has.
     */
    @GBridgeMethod(callName = "requestProtocolAddress")
    public void protocolAddress(@GBridgeParam final GBridgeContext context) {
        RocketCn.getInstance().protocolAddress(mApplication.getCurrentActivity(), new ICallback<ProtocolAddressData>() {
            @Override
            public void onSuccess(ProtocolAddressData result) {
                context.callBackResult(toJson(0, "success", result));
            }

            @Override
            public void onFailed(ProtocolAddressData result) {
                context.callBackResult(toJson(-1, "fail", result));
            }
        });
    }

    /**
     * Because of sync = true, the bridge takes the return value directly instead of waiting for a
     * callback.
     */
    @GBridgeMethod(callName = "requestCheckProtocolVersion", sync = true)
    public boolean checkProtocolVersion() {
        return RocketCn.getInstance().checkProtocolVersion();
    }

    /**
     * Success gives {code: 0, message: "success", ...} and failure gives {code: -1, message:
     * "fail", ...}. When data is null, only code and message are added.
     */
    private static JSONObject toJson(int code, String message, ProtocolAddressData data) {
        JSONObject json = new JSONObject();
        BaseModule.add(json, "code", code);
        BaseModule.add(json, "message", message);
        if (data != null) {
            BaseModule.add(json, "privacyPolicy", data.privacyPolicy);
            BaseModule.add(json, "userAgreementUrl", data.userAgreementUrl);
        }
        return json;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
