/*
 * Wraps a single RealNameService, created with the wrapper, and implements IRealNameService by
 * forwarding every call to it. Each method first offers the call to PatchProxy, passing its
 * arguments boxed in an Object array and a per-method key string. A non-null result means a patch
 * has taken the call, and the method returns at once; setInfo returns the patch's value. Otherwise
 * the method reports onProxyApiEnter to the delegate's moduleApiMonitor, calls the delegate, and
 * then reports onProxyApiExit. Both events carry the module name, the interface and implementation
 * class names, the method name, the parameter type names and the return type name.
 */
package com.bytedance.ttgame.module.compliance.impl.realname;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;
import com.bytedance.ttgame.module.compliance.api.realname.callback.IFaceLiveCallback;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameResult;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameUserInfoResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Forwards each IRealNameService call to one RealNameService, reporting it to that instance's
 * moduleApiMonitor before and after. A Robust patch can replace any method here.
 */
public class Proxy__RealNameService implements IRealNameService {

    /**
     * Static, so every instance shares it. It is passed to each PatchProxy.proxy call together
     * with this and the method key, and is the hook through which a patch can stand in for a
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The one delegate behind all eight methods. No method here reassigns it, so every forwarded
     * call and every monitor event goes to this same RealNameService and its own moduleApiMonitor.
     */
    private RealNameService proxy = new RealNameService();

    /**
     * Returns the delegate itself, not this wrapper. Calls made on the returned object skip both
     * the patch check and the monitor's enter and exit events.
     */
    public IRealNameService getProxy() {
        return proxy;
    }

    @Override
    public void init() {
        // The empty array stands for a call with no arguments, and the string is the key that
        // identifies init to the patch lookup. A non-null result means a patch ran instead, so
        // neither the delegate nor the monitor sees the call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1b4a1faa52d611ad8f5607bbee23225d") != null) {
            return;
        }
        // The enter event is sent before the delegate runs. The exit event is sent only if the
        // delegate returns normally: if proxy.init() throws, the exception passes straight to the
        // caller and onProxyApiExit is never reached.
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "init", new String[0], "void");
        proxy.init();
        proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "init", new String[0], "void");
    }

    @Override
    public void verifyWithUI(Activity activity, int type, IRealNameCallback<RealNameUserInfoResult> callback) {
        // The int type is boxed with new Integer so that it can travel in the Object array given
        // to the patch.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(type), callback}, this, changeQuickRedirect, false, "2e02b882658441aa3fe7c497e79f8d1a") != null) {
            return;
        }
        // The parameter type names are written without generics, so the callback is reported as
        // plain IRealNameCallback, not IRealNameCallback<RealNameUserInfoResult>. The same array
        // is repeated for the exit event.
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "verifyWithUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback"}, "void");
        proxy.verifyWithUI(activity, type, callback);
        proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "verifyWithUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback"}, "void");
    }

    @Override
    public void secondVerify(Activity activity, String realName, String identityNumber, IRealNameCallback<RealNameUserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, realName, identityNumber, callback}, this, changeQuickRedirect, false, "478c778029aef16a611229efbaa87cc9") != null) {
            return;
        }
        // realName and identityNumber are passed to the delegate unchanged. The monitor receives
        // only their type names, never their values.
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "secondVerify", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback"}, "void");
        proxy.secondVerify(activity, realName, identityNumber, callback);
        proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "secondVerify", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback"}, "void");
    }

    @Override
    public void hasVerified(Activity activity, IRealVerifyListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "5402cd3f274f2c270daefcb01b0d7713") != null) {
            return;
        }
        // The listener is reported under the pojo package name of IRealVerifyListener, matching
        // the import.
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "hasVerified", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener"}, "void");
        proxy.hasVerified(activity, callback);
        proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "hasVerified", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener"}, "void");
    }

    @Override
    public void checkResult(Activity activity, ICallback<RealNameResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "9f5bd2e59d003a4dfeac8fa313009731") != null) {
            return;
        }
        // The callback is reported as the framework's ICallback type, with its RealNameResult
        // parameter left out.
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "checkResult", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        proxy.checkResult(activity, callback);
        proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "checkResult", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * The callback here is the IRealNameCallback of the callback package, a different type from
     * the api.realname IRealNameCallback that verifyWithUI and secondVerify take. The reported
     * type name follows that difference.
     */
    @Override
    public void requestComplianceRealNameAuth(Activity activity, com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "475ad603f82f9ba204f1abfef0525be1") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "requestComplianceRealNameAuth", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback"}, "void");
        proxy.requestComplianceRealNameAuth(activity, callback);
        proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "requestComplianceRealNameAuth", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback"}, "void");
    }

    @Override
    public IRealNameService setInfo(String ticket, String youthScene) {
        // Unlike the void methods, the patch result is kept here, because a patched setInfo has to
        // supply the return value.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ticket, youthScene}, this, changeQuickRedirect, false, "ac06d4b35973ff821fb6e6782a3edb1b");
        if (proxyResult != null) {
            // The patch's result is cast to IRealNameService and returned without any monitor
            // events.
            return (IRealNameService) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "setInfo", new String[]{"java.lang.String", "java.lang.String"}, "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService");
        // The result is whatever the delegate returns. It is held until after the exit event, so
        // the exit is reported before the caller gets the value.
        IRealNameService res = proxy.setInfo(ticket, youthScene);
        proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "setInfo", new String[]{"java.lang.String", "java.lang.String"}, "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService");
        return res;
    }

    @Override
    public void doFaceLive(Activity activity, String identityCode, String identityName, IFaceLiveCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, identityCode, identityName, callback}, this, changeQuickRedirect, false, "887bae76938b72f9adcbe0a0804eb889") != null) {
            return;
        }
        // identityCode and identityName go to the delegate unchanged, along with the face-liveness
        // callback.
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "doFaceLive", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.compliance.api.realname.callback.IFaceLiveCallback"}, "void");
        proxy.doFaceLive(activity, identityCode, identityName, callback);
        proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "doFaceLive", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.compliance.api.realname.callback.IFaceLiveCallback"}, "void");
    }
}
