/*
 * Forwards parseNewIntent and setDeeplinkCallback to a DeeplinkService built with the wrapper, and
 * reports each call through that service's moduleApiMonitor under the deeplink module id.
 */
package com.bytedance.ttgame.module.deeplink;

import android.content.Intent;
import com.bytedance.ttgame.module.deeplink.api.IDeeplinkCallback;
import com.bytedance.ttgame.module.deeplink.api.IDeeplinkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Wraps one DeeplinkService: a patch may take each call; otherwise the call is bracketed by the
 * monitor's proxy events.
 */
public class Proxy__DeeplinkService implements IDeeplinkService {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The inner service holds the callback and the application; the wrapper keeps no state of its
     * own.
     */
    private DeeplinkService proxy = new DeeplinkService();

    public IDeeplinkService getProxy() {
        // This returns the inner DeeplinkService, whose onReferrer is not part of IDeeplinkService
        // and so is not forwarded by this wrapper.
        return proxy;
    }

    @Override
    public void parseNewIntent(Intent intent) {
        // When a patch takes the call, the intent is not parsed and no callback fires.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, "dca347c493454fe28a73f93be1259b56") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("deeplink:impl:DEFAULT", "com.bytedance.ttgame.module.deeplink.api.IDeeplinkService", "com.bytedance.ttgame.module.deeplink.DeeplinkService", "parseNewIntent", new String[]{"android.content.Intent"}, "void");
        // Both monitor events name the same method and parameter type, so they pair as one call.
        proxy.parseNewIntent(intent);
        proxy.moduleApiMonitor.onProxyApiExit("deeplink:impl:DEFAULT", "com.bytedance.ttgame.module.deeplink.api.IDeeplinkService", "com.bytedance.ttgame.module.deeplink.DeeplinkService", "parseNewIntent", new String[]{"android.content.Intent"}, "void");
    }

    @Override
    public void setDeeplinkCallback(IDeeplinkCallback callback) {
        // When a patch takes this call, the inner service keeps its previous callback.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "6f0feb1f24b162eaf1ff277765e41a1d") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("deeplink:impl:DEFAULT", "com.bytedance.ttgame.module.deeplink.api.IDeeplinkService", "com.bytedance.ttgame.module.deeplink.DeeplinkService", "setDeeplinkCallback", new String[]{"com.bytedance.ttgame.module.deeplink.api.IDeeplinkCallback"}, "void");
        proxy.setDeeplinkCallback(callback);
        proxy.moduleApiMonitor.onProxyApiExit("deeplink:impl:DEFAULT", "com.bytedance.ttgame.module.deeplink.api.IDeeplinkService", "com.bytedance.ttgame.module.deeplink.DeeplinkService", "setDeeplinkCallback", new String[]{"com.bytedance.ttgame.module.deeplink.api.IDeeplinkCallback"}, "void");
    }
}
