/*
 * Exposes four real-name calls to the game over a bridge tunnel. Each call fetches the current
 * activity, passes it to the RocketCn singleton, and answers once through its GBridgeContext. The
 * success and failure paths build the same JSON. errorJson supplies code and message from the
 * result's GSDKError, and then verifyJson, resultJson or UserInfoCallback appends that call's own
 * fields when a result is present. The module keeps no state beyond the tunnel and the application
 * provider given at construction.
 */
package com.bytedance.ttgame.module.compliance.bridge.realname;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameResult;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameUserInfoResult;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealVerifyInfo;
import com.bytedance.ttgame.rocketapi.RocketCn;

import org.json.JSONObject;

/**
 * Bridge module of the real-name calls the game makes: verify with the SDK's page, verify a name
 * and ID number again, query the status and the verified result. Each goes to RocketCn and answers
 * {code, message, ...} through the call's context.
 */
public class RealNameModule implements BaseModule {
    private static final String TAG = "RealNameModule";

    private final String mTunnel;
    private final IApplicationProvider mApplication;

    public RealNameModule(String tunnel, IApplicationProvider applicationProvider) {
        mTunnel = tunnel;
        mApplication = applicationProvider;
    }

    @GBridgeMethod(callName = "requestRealNameVerify")
    public void realNameVerify(@GBridgeParam("type") int type, @GBridgeParam final GBridgeContext context) {
        SdkLog.i(TAG, "realNameVerify: " + type);
        RocketCn.getInstance().realNameVerify(mApplication.getCurrentActivity(), type, new UserInfoCallback(context));
    }

    @GBridgeMethod(callName = "requestSecondRealNameVerify")
    public void secondRealNameVerify(@GBridgeParam("realName") String realName, @GBridgeParam("identityNumber") String identityNumber,
                                     @GBridgeParam final GBridgeContext context) {
        SdkLog.i(TAG, "secondRealNameVerify");
        // Both verify calls share UserInfoCallback, so their answers have the same shape.
        RocketCn.getInstance().secondRealNameVerify(mApplication.getCurrentActivity(), identityNumber, realName, new UserInfoCallback(context));
    }

    @GBridgeMethod(callName = "requestIsVerifyV2")
    public void isVerifyV2(@GBridgeParam final GBridgeContext context) {
        // Both branches answer identically, so only the content of info tells success from
        // failure.
        RocketCn.getInstance().isVerifyV2(mApplication.getCurrentActivity(), new IRealVerifyListener() {
            @Override
            public void onResponse(RealVerifyInfo info) {
                context.callBackResult(verifyJson(info));
            }

            @Override
            public void onFail(RealVerifyInfo info) {
                context.callBackResult(verifyJson(info));
            }
        });
    }

    @GBridgeMethod(callName = "requestCheckRealNameResult")
    public void checkRealNameResult(@GBridgeParam final GBridgeContext context) {
        // Same pattern as isVerifyV2: one JSON shape for both branches, built by resultJson.
        RocketCn.getInstance().checkRealNameResult(mApplication.getCurrentActivity(), new ICallback<RealNameResult>() {
            @Override
            public void onSuccess(RealNameResult result) {
                context.callBackResult(resultJson(result));
            }

            @Override
            public void onFailed(RealNameResult result) {
                context.callBackResult(resultJson(result));
            }
        });
    }

    /**
     * A null error gives {code: -105999, message: "fail"}; otherwise the error's own code and
     * message are used. This runs for success and failure alike, so the code reflects only
     * gsdkError, not which callback fired.
     */
    private static JSONObject errorJson(GSDKError error) {
        JSONObject json = new JSONObject();
        BaseModule.add(json, "code", error == null ? -105999 : error.getCode());
        BaseModule.add(json, "message", error == null ? "fail" : error.getMessage());
        return json;
    }

    private static JSONObject verifyJson(RealVerifyInfo info) {
        // A null info keeps just the fallback code and message. The two flags are added only when
        // info exists.
        JSONObject json = errorJson(info == null ? null : info.getGsdkError());
        if (info != null) {
            BaseModule.add(json, "isVerify", info.isVerify());
            BaseModule.add(json, "isNeedParentVerify", info.isNeedParentVerify());
        }
        return json;
    }

    private static JSONObject resultJson(RealNameResult result) {
        // Example: a result whose gsdkError has code 5 answers {code: 5, message: that error's
        // message, realName, identityNumber}. A null result answers only {code: -105999, message:
        // "fail"}.
        JSONObject json = errorJson(result == null ? null : result.gsdkError);
        if (result != null) {
            BaseModule.add(json, "realName", result.realName);
            BaseModule.add(json, "identityNumber", result.identityNumber);
        }
        return json;
    }

    /**
     * Success and failure answer alike; on success the verified age and anti-addiction tips come
     * with it.
     */
    private static final class UserInfoCallback implements IRealNameCallback<RealNameUserInfoResult> {
        /**
         * The context is captured for each call, so every bridge request gets its own callback
         * instance.
         */
        private final GBridgeContext context;

        UserInfoCallback(GBridgeContext context) {
            this.context = context;
        }

        @Override
        public void onSuccess(RealNameUserInfoResult result) {
            answer(result);
        }

        @Override
        public void onFailed(RealNameUserInfoResult result) {
            answer(result);
        }

        /**
         * The extra fields need the whole chain (result, data and extraData) to be non-null, and
         * identityType goes out renamed as authLevel. Example: extraData with identityType 2 and
         * age 17 adds authLevel 2 and age 17 next to code and message.
         */
        private void answer(RealNameUserInfoResult result) {
            JSONObject json = errorJson(result == null ? null : result.gsdkError);
            if (result != null && result.data != null && result.data.extraData != null) {
                BaseModule.add(json, "authLevel", result.data.extraData.identityType);
                BaseModule.add(json, "age", result.data.extraData.age);
                BaseModule.add(json, "anti_addiction_tips", result.data.extraData.anti_addiction_tips);
            }
            context.callBackResult(json);
        }
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
