/*
 * Connects a general certification provider interface to BytedCertManager's face-liveness flow.
 * Two static interceptors are built once in the static initializer and shared by every instance.
 * They send request parameters through CommonParamUtils and JSON through JsonEventUtils. verify
 * and verifyAlt both add use_new_api=true to the caller's flow params, hand them to
 * BytedCertManager and start face liveness. verify reports through a cert callback that fills in
 * the request id from CertParams, while verifyAlt builds an AuthResult from the ApiResponse it
 * gets back. Several methods ask PatchProxy first and return its result instead of running their
 * own body when one comes back.
 */
package com.ss.android.bytedcert;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.model.CertParams;
import com.ss.android.bytedcert.net.ApiResponse;
import com.ss.android.bytedcert.utils.CommonParamUtils;
import com.ss.android.bytedcert.utils.JsonEventUtils;
import com.ss.android.cert.manager.ablity.JsonInterceptor;
import com.ss.android.cert.manager.ablity.ParamsInterceptor;
import com.ss.android.cert.manager.api.CertProvider;
import com.ss.android.cert.manager.callback.ModelCallback;
import com.ss.android.cert.manager.CertManager;
import com.ss.android.cert.manager.model.AuthResult;

import java.util.Map;

import org.json.JSONObject;

/**
 * Adapts BytedCertManager to the CertProvider interface. Constructing an instance registers it
 * with CertManager.
 */
public class BytedCertApiImpl implements CertProvider {
    /**
     * PatchProxy.proxy reads this at the start of the guarded methods; a non-null proxy result
     * replaces the rest of the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ParamsInterceptor paramsProvider;
    private static final JsonInterceptor jsonProvider;

    static {
        // Created once when the class loads, so getHeaderInterceptor returns this same object to
        // every caller and every instance.
        paramsProvider = new ParamsInterceptor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Map<String, String> intercept(Map<String, String> map) {
                Object[] objArr = new Object[]{map};
                PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "90dd275f1ad6addb18b5018f5c5962b3");
                if (proxyResult != null) {
                    return (Map) proxyResult.result;
                }
                // The result is whatever addCommonParams returns for the incoming header map,
                // whether that is the same map or a new one.
                return CommonParamUtils.addCommonParams(map);
            }
        };
        jsonProvider = new JsonInterceptor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public JSONObject process(String str, JSONObject jSONObject) {
                Object[] objArr = new Object[]{str, jSONObject};
                PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "db8e44f806717732ec548a8e49e36133");
                if (proxyResult != null) {
                    return (JSONObject) proxyResult.result;
                }
                return JsonEventUtils.processJson(str, jSONObject);
            }
        };
    }

    @Override
    public void initProvider(Context context) {
    }

    @Override
    public boolean isSupported(Context context) {
        // Returns true without looking at the context, so the provider is never reported as
        // unavailable.
        return true;
    }

    public BytedCertApiImpl() {
        // Registration happens here, so merely constructing the class hands this instance to
        // CertManager.
        CertManager.getInstance().setCertProvider(this);
    }

    @Override
    public void verify(Activity activity, Map<String, String> map, final ModelCallback modelCallback) {
        Object[] objArr = new Object[]{activity, map, modelCallback};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "2b8a8a5f9c59443c65ab24ce78582201") != null) {
            return;
        }
        BytedCertManager instance = BytedCertManager.getInstance();
        // This changes the caller's map in place, so the map must be mutable; an unmodifiable map
        // throws UnsupportedOperationException here.
        map.put("use_new_api", "true");
        instance.setFlowParams(map);
        // The callback is installed before startFaceLive so the run started below reports to it;
        // the caller's modelCallback is captured and called from inside.
        instance.setCertCallback(new ModelCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onModelResult(AuthResult authResult) {
                Object[] objArr = new Object[]{authResult};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "9f74d3abd3ba403c0319d34efad97d0f") != null) {
                    return;
                }
                // The request id is overwritten with the CertParams ticket only when
                // BytedCertManager has params; otherwise authResult keeps the id it arrived with.
                CertParams certParams = BytedCertManager.getInstance().getCertParams();
                if (certParams != null) {
                    authResult.setRequestId(certParams.ticket);
                }
                modelCallback.onModelResult(authResult);
            }
        });
        instance.startFaceLive(activity);
    }

    @Override
    public void verifyAlt(Activity activity, Map<String, String> map, final ModelCallback modelCallback) {
        Object[] objArr = new Object[]{activity, map, modelCallback};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "a17f78fc5906402a95ccdecec7d53f3c") != null) {
            return;
        }
        BytedCertManager instance = BytedCertManager.getInstance();
        map.put("use_new_api", "true");
        instance.setFlowParams(map);
        // Unlike verify, this path takes its result from the ApiResponse passed to the finish
        // callback rather than going through setCertCallback.
        instance.startFaceLiveForResult(activity, null, null, new NetCallbacks.FaceLiveFinishCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFaceLiveFinish(ApiResponse apiResponse) {
                Object[] objArr = new Object[]{apiResponse};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "2bfeb837c333e66c8bd13366a08a6ae4") != null) {
                    return;
                }
                // Copies fields one by one: error code and message, the ticket as request id, the
                // scene of the current flow config, and the extra data.
                AuthResult authResult = new AuthResult();
                authResult.setCode(apiResponse.errorCode);
                authResult.setMessage(apiResponse.errorMsg);
                authResult.setRequestId(apiResponse.ticket);
                authResult.setScene(BytedCertManager.getFlowConfig().scene);
                authResult.setExtra(apiResponse.getExtraData());
                modelCallback.onModelResult(authResult);
            }
        });
    }

    @Override
    public JsonInterceptor getJsonInterceptor() {
        // Returns the shared static interceptor, not one made for this instance.
        return jsonProvider;
    }

    @Override
    public ParamsInterceptor getHeaderInterceptor() {
        return paramsProvider;
    }
}
