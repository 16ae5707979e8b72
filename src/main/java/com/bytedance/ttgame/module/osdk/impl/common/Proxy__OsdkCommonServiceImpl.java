/*
 * Wraps an OsdkCommonServiceImpl behind the IOSDKCommonService interface, so that each interface
 * call first passes a Robust patch check and is then bracketed by monitor enter and exit reports.
 * Each method packs its arguments into an Object array. It hands that array to PatchProxy.proxy
 * together with this wrapper, the shared static changeQuickRedirect and its own constant string,
 * and a non-null result ends the call there. Otherwise the method reports entry on the inner
 * object's moduleApiMonitor, delegates to the inner object with the same arguments, reports exit,
 * and returns any value. The inner implementation is the wrapper's only instance state and is
 * created once per wrapper.
 */
package com.bytedance.ttgame.module.osdk.impl.common;

import com.bytedance.ttgame.module.osdk.api.IOSDKCommonService;
import com.bytedance.ttgame.module.osdk.api.callback.InitCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class Proxy__OsdkCommonServiceImpl implements IOSDKCommonService {
    /**
     * Public and static, so one slot serves all wrapper instances and code outside this class can
     * assign it; every patch check passes it to PatchProxy.proxy unchanged.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created eagerly with the wrapper, so each wrapper owns its own implementation instance;
     * every delegating call and every monitor report goes through this one object.
     */
    private OsdkCommonServiceImpl proxy = new OsdkCommonServiceImpl();

    /**
     * Returns the inner implementation itself, typed as the interface; calls made on it skip both
     * the patch check and the enter/exit reports that this wrapper adds.
     */
    public IOSDKCommonService getProxy() {
        return proxy;
    }


    @Override
    public void addInitResultListener(InitCallback callback) {
        // When the patch hook returns any non-null result, the patched code stands in for this
        // method and nothing below runs, so neither the monitor nor the inner listener
        // registration sees the call.
        if (PatchProxy.proxy(new Object[] { callback },this,
                          changeQuickRedirect, false,
                          "36f543e0edb97158152bfdd195c92542") != null) {
            return;
        }
        // The enter and exit reports carry identical descriptors, so a monitor can pair them:
        // module tag, interface name, implementation class name, method name, parameter type names
        // and return type name. Here that is one InitCallback parameter and a void return.
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "addInitResultListener", new String[]{
                "com.bytedance.ttgame.module.osdk.api.callback.InitCallback"},"void");
        // Delegation sits between the two reports; if it throws, the exception propagates and the
        // exit report is not sent, because there is no finally block.
        proxy.addInitResultListener(callback);
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "addInitResultListener", new String[]{
                "com.bytedance.ttgame.module.osdk.api.callback.InitCallback"},"void");
    }

    @Override
    public String getAppId() {
        // With no parameters, an empty array is passed; each method in this class passes a
        // different constant string to the hook.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,
                                 changeQuickRedirect, false,
                                 "23de93ae8a46daf60c57c89c1d649bca");
        if (proxyResult != null) {
            // A patched result is cast straight to String; a null value comes back as null, and a
            // value of any other type raises ClassCastException here.
            return (String)proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "getAppId", new String[]{},"java.lang.String");
        // The result is held in a local so that the exit report can run before the value is
        // returned.
        String __invoke_val = proxy.getAppId();
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "getAppId", new String[]{},"java.lang.String");
        return __invoke_val;
    }

    @Override
    public String getHumeChannel() {
        // The sequence follows getAppId step for step: patch check, enter report, delegate, exit
        // report, return. Only the constant string and the reported method name differ.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,
                                 changeQuickRedirect, false,
                                 "caf1a93e1decbd51496026a76860a694");
        if (proxyResult != null) {
            return (String)proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "getHumeChannel", new String[]{},"java.lang.String");
        String __invoke_val = proxy.getHumeChannel();
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "getHumeChannel", new String[]{},"java.lang.String");
        return __invoke_val;
    }

    @Override
    public String getHumeSDKVersion() {
        // Also no arguments; the descriptor reports an empty parameter list and java.lang.String
        // as the return type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,
                                 changeQuickRedirect, false,
                                 "148dcd40cbdabac8f99e8a87a308870d");
        if (proxyResult != null) {
            return (String)proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "getHumeSDKVersion", new String[]{},"java.lang.String");
        String __invoke_val = proxy.getHumeSDKVersion();
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "getHumeSDKVersion", new String[]{},"java.lang.String");
        return __invoke_val;
    }

    @Override
    public String getOpenExtraInfo() {
        // The sequence is the same as in the other String getters; a patched result replaces the
        // inner call entirely.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,
                                 changeQuickRedirect, false,
                                 "268c70f5f053ba593f03aa5e6a7d38ae");
        if (proxyResult != null) {
            return (String)proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "getOpenExtraInfo", new String[]{},"java.lang.String");
        String __invoke_val = proxy.getOpenExtraInfo();
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "getOpenExtraInfo", new String[]{},"java.lang.String");
        return __invoke_val;
    }

    @Override
    public boolean isCloudRuntime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,
                                 changeQuickRedirect, false,
                                 "255774825195f6475bbcd9a4e83d5974");
        if (proxyResult != null) {
            // The cast to Boolean is unboxed to the primitive return type, so a patched result
            // whose value is null throws NullPointerException instead of returning false.
            return (Boolean)proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "isCloudRuntime", new String[]{},"boolean");
        // The primitive is kept in a local so the exit report, which names boolean as the return
        // type, runs before the return.
        boolean __invoke_val = proxy.isCloudRuntime();
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "isCloudRuntime", new String[]{},"boolean");
        return __invoke_val;
    }

    @Override
    public boolean isDouyinActive() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,
                                 changeQuickRedirect, false,
                                 "6f5cf4f24d402e9036c13667358414c3");
        if (proxyResult != null) {
            // The same unboxing applies: a null patched value fails here rather than yielding
            // false.
            return (Boolean)proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "isDouyinActive", new String[]{},"boolean");
        boolean __invoke_val = proxy.isDouyinActive();
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "isDouyinActive", new String[]{},"boolean");
        return __invoke_val;
    }

    @Override
    public boolean isOSDKLoginChannel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,
                                 changeQuickRedirect, false,
                                 "28d5fd8a2ed21f33e34a59e8debc8616");
        if (proxyResult != null) {
            // Like the other boolean getters, a non-Boolean patched value raises
            // ClassCastException at this cast.
            return (Boolean)proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "isOSDKLoginChannel", new String[]{},"boolean");
        boolean __invoke_val = proxy.isOSDKLoginChannel();
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "isOSDKLoginChannel", new String[]{},"boolean");
        return __invoke_val;
    }

    @Override
    public void reportEvent(String event, Map params) {
        // The event name and the params map go into the patch-check array as given, with no copy
        // or null check; because the Map is raw, its key and value types are not checked at
        // compile time.
        if (PatchProxy.proxy(new Object[] { event, params },this,
                          changeQuickRedirect, false,
                          "00e17091736da1d033e6c44f4a892731") != null) {
            return;
        }
        // The parameter descriptor lists String then Map, matching the argument order of the call
        // below.
        proxy.moduleApiMonitor.onProxyApiEnter(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "reportEvent", new String[]{ "java.lang.String",
                "java.util.Map"},"void");
        // Arguments reach the inner implementation unchanged; whatever it does with a null event
        // or map is left to it.
        proxy.reportEvent(event, params);
        proxy.moduleApiMonitor.onProxyApiExit(
                "osdk:impl:common",
                "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService",
                "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl",
                "reportEvent", new String[]{ "java.lang.String",
                "java.util.Map"},"void");
    }
}
