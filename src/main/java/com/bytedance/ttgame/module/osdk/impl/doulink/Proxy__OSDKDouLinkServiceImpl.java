/*
 * Serves IOSDKDouLinkService through one OSDKDouLinkServiceImpl that it creates itself. Each
 * method passes its arguments, this, changeQuickRedirect and a fixed per-method key to
 * PatchProxy.proxy, and a non-null result replaces the whole call. Otherwise the monitor reports
 * name the module id, interface, implementation class, method, parameter type names and return
 * type, identical for enter and exit.
 */
package com.bytedance.ttgame.module.osdk.impl.doulink;

import android.app.Activity;

import com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService;
import com.bytedance.ttgame.module.osdk.api.callback.IOAuthCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Applies the same wrapping to OSDKDouLinkServiceImpl under the module id "osdk:impl:doulink".
 * Each call runs the patch check, monitor enter, delegate and monitor exit, in that order.
 */
public class Proxy__OSDKDouLinkServiceImpl implements IOSDKDouLinkService {
    /**
     * Static, so all instances share it; passed to every PatchProxy.proxy call here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private OSDKDouLinkServiceImpl proxy = new OSDKDouLinkServiceImpl();

    /**
     * Calls on the returned delegate skip the patch check and both monitor reports.
     */
    public IOSDKDouLinkService getProxy() {
        return proxy;
    }

    @Override
    public boolean showOAuthAlert(Activity activity, String args, IOAuthCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { activity, args, callback },this,
                changeQuickRedirect, false,
                "5d1c1c0f0e2a4a4e9f3b7d2e8c6a1b40");
        if (proxyResult != null) {
            // The replacement's result is unboxed as Boolean, so a null there would throw a
            // NullPointerException.
            return (Boolean) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:doulink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService",
                "com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl",
                "showOAuthAlert", new String[]{ "android.app.Activity", "java.lang.String",
                "com.bytedance.ttgame.module.osdk.api.callback.IOAuthCallback"},"boolean");
        // There is no finally: an exception from the delegate propagates and the exit report is
        // not sent.
        boolean __invoke_val = proxy.showOAuthAlert(activity, args, callback);
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:doulink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService",
                "com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl",
                "showOAuthAlert", new String[]{ "android.app.Activity", "java.lang.String",
                "com.bytedance.ttgame.module.osdk.api.callback.IOAuthCallback"},"boolean");
        return __invoke_val;
    }

    @Override
    public boolean isDouLinkScheme(String url) {
        // Same sequence as showOAuthAlert, with its own key and a single String parameter type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { url },this,
                changeQuickRedirect, false,
                "8a3f6e2d1c0b4f5a9e7d6c5b4a3f2e1d");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:doulink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService",
                "com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl",
                "isDouLinkScheme", new String[]{ "java.lang.String"},"boolean");
        // The url is passed through unchanged; the monitor sees only its type name, not its value.
        boolean __invoke_val = proxy.isDouLinkScheme(url);
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:doulink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService",
                "com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl",
                "isDouLinkScheme", new String[]{ "java.lang.String"},"boolean");
        return __invoke_val;
    }
}
