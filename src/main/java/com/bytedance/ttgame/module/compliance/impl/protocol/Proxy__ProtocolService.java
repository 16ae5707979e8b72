/*
 * Wraps one ProtocolService and exposes it as IProtocolService, forwarding each interface method
 * to it with the same arguments. Each method first calls PatchProxy.proxy with its argument array
 * and its own key string; a non-null result ends the method, returned as the typed value or just
 * returning for void methods. Otherwise the real call is bracketed by the wrapped service's
 * moduleApiMonitor, onProxyApiEnter before and onProxyApiExit after, each given the module tag,
 * interface and implementation class names, method name, parameter type names and return type
 * name. getProxy hands out the wrapped instance itself, outside both steps.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.compliance.api.protocol.LicenseUpdateType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Proxy__ProtocolService implements IProtocolService {

    /**
     * Static and shared by all wrappers; when PatchProxy.proxy returns null, every method falls
     * through to the monitored forward.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created with the wrapper and never replaced; its moduleApiMonitor field is read on every
     * forwarded call, so it must be non-null before any method here runs.
     */
    private ProtocolService proxy = new ProtocolService();

    /**
     * Calls made on the returned instance skip both the patch check and the monitor events.
     */
    public IProtocolService getProxy() {
        return proxy;
    }

    @Override
    public LicenseUpdateType checkProtocolUpdateType() {
        // The empty array matches the method having no parameters; the string is the key the patch
        // hook uses for this method alone.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f05eea615cc64ceb09624360999c9773");
        if (proxyResult != null) {
            // A patch for this method must return a LicenseUpdateType, or the cast throws
            // ClassCastException.
            return (LicenseUpdateType) proxyResult.result;
        } else {
            // The empty type array and the return type name mirror this method's signature, so the
            // enter and exit events name the same call.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "checkProtocolUpdateType", new String[0], "com.bytedance.ttgame.module.compliance.api.protocol.LicenseUpdateType");
            // The result is kept in a local so the exit event fires before it is returned.
            LicenseUpdateType res = proxy.checkProtocolUpdateType();
            // There is no try/finally, so if the wrapped call throws, no exit event is sent for
            // this enter.
            proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "checkProtocolUpdateType", new String[0], "com.bytedance.ttgame.module.compliance.api.protocol.LicenseUpdateType");
            return res;
        }
    }

    @Override
    public boolean checkProtocolVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "568d05593d4ae2e661b1d586212257e0");
        if (proxyResult != null) {
            // A patch must supply a non-null Boolean, since unboxing null throws.
            return (Boolean) proxyResult.result;
        } else {
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "checkProtocolVersion", new String[0], "boolean");
            boolean res = proxy.checkProtocolVersion();
            proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "checkProtocolVersion", new String[0], "boolean");
            return res;
        }
    }

    @Override
    public void openPrivacyPanel(Activity activity, IProtocolPanelCallback callback) {
        // For void methods the patch result's value is ignored; being non-null is enough to skip
        // the forward.
        if (PatchProxy.proxy(new Object[]{activity,callback}, this, changeQuickRedirect, false, "e5921424ed1773d21adaa7571810f6c6") != null) {
            return;
        } else {
            // Parameter type names follow declaration order, the same order as the argument array
            // given to the patch hook.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "openPrivacyPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback"}, "void");
            proxy.openPrivacyPanel(activity, callback);
            proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "openPrivacyPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback"}, "void");
        }
    }

    @Override
    public void openProtocolPanel(Activity activity) {
        // This one-argument overload has its own key, distinct from the two-argument overload
        // below.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "e06ccf380f8145fb029971a3674b9189") != null) {
            return;
        } else {
            // The one-entry type array is what tells this overload apart from the two-argument one
            // in monitor events, since both share the method name.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "openProtocolPanel", new String[]{"android.app.Activity"}, "void");
            proxy.openProtocolPanel(activity);
            proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "openProtocolPanel", new String[]{"android.app.Activity"}, "void");
        }
    }

    @Override
    public void openProtocolPanel(Activity activity, IProtocolPanelCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity,callback}, this, changeQuickRedirect, false, "dd0911b2ddee45ba5a830deaa6e64d01") != null) {
            return;
        } else {
            // Same method name as the overload above; only the two-entry type list tells them
            // apart.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "openProtocolPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback"}, "void");
            proxy.openProtocolPanel(activity, callback);
            proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "openProtocolPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback"}, "void");
        }
    }

    @Override
    public void setAgreeConsent(Activity activity, boolean isShowToastTip) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, in the patch argument array,
        // while the monitor still records the type name boolean.
        if (PatchProxy.proxy(new Object[]{activity,new Byte(isShowToastTip?(byte)1:(byte)0)}, this, changeQuickRedirect, false, "2f6f9403e5c2cec38fbff7b56fd499a5") != null) {
            return;
        } else {
            // The activity and flag are forwarded unchanged; whether a toast appears is decided
            // inside ProtocolService.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "setAgreeConsent", new String[]{"android.app.Activity", "boolean"}, "void");
            proxy.setAgreeConsent(activity, isShowToastTip);
            proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "setAgreeConsent", new String[]{"android.app.Activity", "boolean"}, "void");
        }
    }

    @Override
    public void setOpenPrivacyPanel(boolean openPrivacyPanel) {
        // Same Byte encoding as setAgreeConsent: true becomes 1 and false becomes 0.
        if (PatchProxy.proxy(new Object[]{new Byte(openPrivacyPanel?(byte)1:(byte)0)}, this, changeQuickRedirect, false, "634d05d3b4bec9bc1195b11f1514e03d") != null) {
            return;
        } else {
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "setOpenPrivacyPanel", new String[]{"boolean"}, "void");
            proxy.setOpenPrivacyPanel(openPrivacyPanel);
            proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "setOpenPrivacyPanel", new String[]{"boolean"}, "void");
        }
    }

    @Override
    public void setUserHasAgreedProtocolsUpdate() {
        // Takes no arguments, so an empty array and an empty type list are used.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bb0d66b3313f13a10c12c5e7b18b46d1") != null) {
            return;
        } else {
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "setUserHasAgreedProtocolsUpdate", new String[0], "void");
            proxy.setUserHasAgreedProtocolsUpdate();
            proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "setUserHasAgreedProtocolsUpdate", new String[0], "void");
        }
    }

    @Override
    public void showLicenseUpdateGuide(Activity activity, ICallback agreementCallback) {
        // The callback is passed through as given; whether and when it is invoked is up to
        // ProtocolService.
        if (PatchProxy.proxy(new Object[]{activity,agreementCallback}, this, changeQuickRedirect, false, "f82eb55ea051382f577f163e7ae9469c") != null) {
            return;
        } else {
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "showLicenseUpdateGuide", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            // No argument is checked here, so a null activity or callback reaches ProtocolService
            // as is.
            proxy.showLicenseUpdateGuide(activity, agreementCallback);
            proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "showLicenseUpdateGuide", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        }
    }

    @Override
    public void protocolAddress(Activity activity, ICallback agreementCallback) {
        // Same activity-and-callback shape as showLicenseUpdateGuide, with its own key for the
        // patch hook.
        if (PatchProxy.proxy(new Object[]{activity,agreementCallback}, this, changeQuickRedirect, false, "22f95fb04c56e6d66c07fb17d50c3071") != null) {
            return;
        } else {
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "protocolAddress", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            // The callback reaches ProtocolService unchanged, so its results come from the wrapped
            // service, not from this class.
            proxy.protocolAddress(activity, agreementCallback);
            proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "protocolAddress", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        }
    }

}
