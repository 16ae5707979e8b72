/*
 * Wraps a single PrivacyService, created together with the proxy, and sends every call through the
 * same steps. It first asks PatchProxy whether a patch handles the call. Otherwise it reports
 * entry to the instance's moduleApiMonitor, delegates, and reports exit. The monitor is shared
 * with the wrapped instance, whose own privacyProtection also reports onApiEnter and onApiExit.
 * That call is therefore seen twice, with the proxy-level reports outside and the api-level
 * reports inside.
 */
package com.bytedance.ttgame.module.compliance.impl.privacy;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Forwards each IPrivacyService call to one PrivacyService, reporting it to that instance's
 * moduleApiMonitor before and after. A Robust patch can replace any method here.
 */
public class Proxy__PrivacyService implements IPrivacyService {

    /**
     * Static hook passed to every PatchProxy.proxy call; no code in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created eagerly along with the proxy; getProxy hands out this same instance.
     */
    private PrivacyService proxy = new PrivacyService();

    /**
     * Calls made on the returned object go straight to PrivacyService, skipping both the patch
     * check and the proxy-level monitor reports.
     */
    public IPrivacyService getProxy() {
        return proxy;
    }

    @Override
    public void privacyProtection(Activity activity, String scene, ICallback<Boolean> callback) {
        // A non-null PatchProxyResult means a patch took the call, and the method then returns
        // without touching PrivacyService or the monitor. The last argument identifies this method
        // to PatchProxy, and each method passes its own.
        if (PatchProxy.proxy(new Object[]{activity, scene, callback}, this, changeQuickRedirect, false, "0b4bf1a3c9f1d2e56a1f1e5e0c9a7d21") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:privacy", "com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService", "com.bytedance.ttgame.module.compliance.impl.privacy.PrivacyService", "privacyProtection", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // Enter and exit bracket the delegate call; if the delegate throws, exit is not reported.
        proxy.privacyProtection(activity, scene, callback);
        proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:privacy", "com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService", "com.bytedance.ttgame.module.compliance.impl.privacy.PrivacyService", "privacyProtection", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public boolean isAgreedPrivacyProtection() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5e2f8a4d7c1b3e9f0a6d2c8b4e1f7a3d");
        if (proxyResult != null) {
            // A patched call returns the patch's result, unboxed to boolean, and the monitor never
            // sees the call.
            return (Boolean) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:privacy", "com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService", "com.bytedance.ttgame.module.compliance.impl.privacy.PrivacyService", "isAgreedPrivacyProtection", new String[0], "boolean");
        // Without a patch, the answer comes from PrivacyService reading policy_agree from shared
        // preferences, with false as the default.
        boolean res = proxy.isAgreedPrivacyProtection();
        proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:privacy", "com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService", "com.bytedance.ttgame.module.compliance.impl.privacy.PrivacyService", "isAgreedPrivacyProtection", new String[0], "boolean");
        return res;
    }

    @Override
    public boolean isPrivacyProtectionProcess(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "9c3d6e1f4a8b2d7e5f0c3a9b6d1e4f8a");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:privacy", "com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService", "com.bytedance.ttgame.module.compliance.impl.privacy.PrivacyService", "isPrivacyProtectionProcess", new String[]{"android.content.Context"}, "boolean");
        // PrivacyService always answers false here unless a patch intercepts the call above.
        boolean res = proxy.isPrivacyProtectionProcess(context);
        proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:privacy", "com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService", "com.bytedance.ttgame.module.compliance.impl.privacy.PrivacyService", "isPrivacyProtectionProcess", new String[]{"android.content.Context"}, "boolean");
        return res;
    }

    @Override
    public boolean isNeedPrivateVerify() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2a7f4c9e1d6b3a8f5e2c7d4b9a1f6e3c");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:privacy", "com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService", "com.bytedance.ttgame.module.compliance.impl.privacy.PrivacyService", "isNeedPrivateVerify", new String[0], "boolean");
        // The result comes from the SDK config's isNeedPrivacyProtection flag, or is false when
        // the main internal service or its config is absent.
        boolean res = proxy.isNeedPrivateVerify();
        proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:privacy", "com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService", "com.bytedance.ttgame.module.compliance.impl.privacy.PrivacyService", "isNeedPrivateVerify", new String[0], "boolean");
        return res;
    }
}
