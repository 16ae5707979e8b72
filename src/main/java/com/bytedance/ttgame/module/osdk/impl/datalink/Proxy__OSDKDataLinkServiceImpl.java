/*
 * Wraps an OSDKDataLinkServiceImpl behind IOSDKDataLinkService with one fixed per-call sequence.
 * First comes a Robust patch check through PatchProxy.proxy, using the static changeQuickRedirect
 * and a per-method constant string. Then come an enter report on the inner object's
 * moduleApiMonitor, delegation with unchanged arguments and an exit report; the two boolean
 * methods also return the inner result. A non-null patch result short-circuits the call and
 * returns its value where the method has one. Every report tags the call with the datalink module
 * name and the full list of parameter type names.
 */
package com.bytedance.ttgame.module.osdk.impl.datalink;

import android.net.Uri;

import com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Proxy__OSDKDataLinkServiceImpl implements IOSDKDataLinkService {
    /**
     * One static slot shared by every instance, assignable from outside, and passed untouched to
     * each patch check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each wrapper creates and owns one implementation instance; all delegation and monitor
     * reports use it.
     */
    private OSDKDataLinkServiceImpl proxy = new OSDKDataLinkServiceImpl();
    /**
     * Returns the inner object directly, so callers using it bypass the patch check and the
     * enter/exit reports.
     */
    public IOSDKDataLinkService getProxy() {
        return proxy;
    }

    @Override
    public void handleOpenUrl(Uri uri) {
        // The Uri is the only element of the argument array; a non-null hook result skips both the
        // monitor reports and the inner handling.
        if (PatchProxy.proxy(new Object[] { uri },this,
                changeQuickRedirect, false,
                "366e7d6d7a3d65241dc550e58eb31edb") != null) {
            return;
        }
        // The descriptor names android.net.Uri as the single parameter type and void as the
        // return, and the exit report repeats it exactly so the two can be paired.
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "handleOpenUrl", new String[]{ "android.net.Uri"},"void");
        proxy.handleOpenUrl(uri);
        // No finally block surrounds the delegation, so an exception from handleOpenUrl propagates
        // and this exit report is skipped.
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "handleOpenUrl", new String[]{ "android.net.Uri"},"void");
    }

    @Override
    public void onAccountLogin(String account, long time) {
        // The primitive long is boxed with new Long so it can sit in the Object array, for example
        // time 1000 becomes a Long of 1000; the inner call below still receives the primitive.
        if (PatchProxy.proxy(new Object[] { account, new Long(time) },this,
                changeQuickRedirect, false,
                "7f90e774a1c3907d84f7dbc93c60b55d") != null) {
            return;
        }
        // Reference parameters are reported by fully qualified name, while the primitive is
        // reported as long.
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onAccountLogin", new String[]{ "java.lang.String",
                "long"},"void");
        proxy.onAccountLogin(account, time);
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onAccountLogin", new String[]{ "java.lang.String",
                "long"},"void");
    }

    @Override
    public void onAccountRegister(String account) {
        // A single String argument; the null-or-not state of the account is not checked before it
        // reaches the hook or the inner call.
        if (PatchProxy.proxy(new Object[] { account },this,
                changeQuickRedirect, false,
                "b3337186008d195274ab99eff7307ed1") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onAccountRegister", new String[]{ "java.lang.String"},"void");
        proxy.onAccountRegister(account);
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onAccountRegister", new String[]{ "java.lang.String"},"void");
    }

    @Override
    public void onGameActive() {
        // A method with no parameters passes an empty array here, and its descriptor array below
        // is empty too.
        if (PatchProxy.proxy(new Object[]{ },this,
                changeQuickRedirect, false,
                "2d13f63d825471057f536ad77aa3198d") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onGameActive", new String[]{ },"void");
        proxy.onGameActive();
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onGameActive", new String[]{ },"void");
    }

    @Override
    public void onPay(String orderId, String channelOrderId, String productId, long amount, String currency, String channel, String extra) {
        // Seven arguments are packed in declaration order, with amount boxed as a Long, so the
        // hook sees them at the same positions the descriptor lists.
        if (PatchProxy.proxy(new Object[] { orderId, channelOrderId, productId, new Long(amount), currency, channel, extra },this,
                changeQuickRedirect, false,
                "12afaa6f0c4b057e2721059671966b6f") != null) {
            return;
        }
        // Of the seven type names, positions one to three and five to seven are String and
        // position four is long, matching the signature one to one.
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onPay", new String[]{ "java.lang.String",
                "java.lang.String",
                "java.lang.String",
                "long",
                "java.lang.String",
                "java.lang.String",
                "java.lang.String"},"void");
        // The amount is forwarded as the original primitive, not the boxed copy used for the patch
        // check.
        proxy.onPay(orderId, channelOrderId, productId, amount, currency, channel, extra);
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onPay", new String[]{ "java.lang.String",
                "java.lang.String",
                "java.lang.String",
                "long",
                "java.lang.String",
                "java.lang.String",
                "java.lang.String"},"void");
    }

    @Override
    public boolean onRoleLogin(String roleId, long time) {
        // The argument array holds roleId and the boxed time, in signature order.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ roleId, new Long(time) },this,
                changeQuickRedirect, false,
                "f652de6a7d59dcbc7db2bf48121fb200");
        if (proxyResult != null) {
            // Unboxing the patched value means a null result throws NullPointerException, and a
            // value of another type fails the cast.
            return (Boolean)proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onRoleLogin", new String[]{ "java.lang.String",
                "long"},"boolean");
        // The inner result is kept so the exit report runs before it is returned unchanged.
        boolean __invoke_val = proxy.onRoleLogin(roleId, time);
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onRoleLogin", new String[]{ "java.lang.String",
                "long"},"boolean");
        return __invoke_val;
    }

    @Override
    public boolean onRoleRegister(String roleId) {
        // A single-argument patch check; its non-null result must hold a Boolean, because it is
        // unboxed below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ roleId },this,
                changeQuickRedirect, false,
                "9e7c9ca5adf339a5f27c4cd15c503c72");
        if (proxyResult != null) {
            return (Boolean)proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onRoleRegister", new String[]{ "java.lang.String"},"boolean");
        // The boolean from the inner implementation is returned as is, after the exit report.
        boolean __invoke_val = proxy.onRoleRegister(roleId);
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onRoleRegister", new String[]{ "java.lang.String"},"boolean");
        return __invoke_val;
    }
}
