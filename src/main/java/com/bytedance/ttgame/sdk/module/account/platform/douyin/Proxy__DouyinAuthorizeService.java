/*
 * Wraps a DouyinAuthorizeService so that each interface call is reported to that service's own
 * ModuleApiMonitor just before and just after the real method runs. The constructor creates the
 * wrapped instance, so each proxy owns a separate service and monitor. Each hook call passes, in
 * order, the module, the interface, the implementing class, the method, its parameter type names
 * and its return type name. The enter and exit calls of one method pass identical strings. If the
 * wrapped method throws, the exit hook is never reached, because no finally block surrounds the
 * call.
 */
package com.bytedance.ttgame.sdk.module.account.platform.douyin;

import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;

/**
 * Same pattern as the other platform proxies. Every call to DouyinAuthorizeService goes through
 * the monitor's enter hook, then the real method, then the exit hook, with arguments and results
 * passed through unchanged.
 */
public class Proxy__DouyinAuthorizeService implements IThirdAuthorizeService {
    /**
     * The wrapped service; its moduleApiMonitor field is the monitor that every hook call here
     * goes to.
     */
    private DouyinAuthorizeService proxy;

    public Proxy__DouyinAuthorizeService() {
        proxy = new DouyinAuthorizeService();
    }

    /**
     * Hands out the wrapped service itself, so calls made through the returned object bypass both
     * hooks.
     */
    public IThirdAuthorizeService getProxy() {
        return proxy;
    }


    @Override
    public android.os.Bundle getData(){
        // The empty String array records that getData takes no parameters; the monitor receives
        // type names, never argument values.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_douyin", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.douyin.DouyinAuthorizeService", "getData", new String[]{}, "android.os.Bundle");
        android.os.Bundle result = proxy.getData();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_douyin", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.douyin.DouyinAuthorizeService", "getData", new String[]{}, "android.os.Bundle");
        return result;
    }


    @Override
    public void init(android.content.Context context){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_douyin", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.douyin.DouyinAuthorizeService", "init", new String[]{"android.content.Context"}, "void");
        // The context is handed on as given, null included, so whether null is accepted is up to
        // the wrapped service.
        proxy.init(context);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_douyin", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.douyin.DouyinAuthorizeService", "init", new String[]{"android.content.Context"}, "void");
    }


    @Override
    public boolean isAppInstalledAndSupportAuthorization(android.app.Activity activity){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_douyin", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.douyin.DouyinAuthorizeService", "isAppInstalledAndSupportAuthorization", new String[]{"android.app.Activity"}, "boolean");
        boolean result = proxy.isAppInstalledAndSupportAuthorization(activity);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_douyin", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.douyin.DouyinAuthorizeService", "isAppInstalledAndSupportAuthorization", new String[]{"android.app.Activity"}, "boolean");
        return result;
    }


    @Override
    public boolean isParamsConfigured(){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_douyin", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.douyin.DouyinAuthorizeService", "isParamsConfigured", new String[]{}, "boolean");
        boolean result = proxy.isParamsConfigured();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_douyin", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.douyin.DouyinAuthorizeService", "isParamsConfigured", new String[]{}, "boolean");
        return result;
    }


    /**
     * The exit hook marks the return of sendAuth, not the arrival of an answer at the callback.
     */
    @Override
    public com.bytedance.sdk.account.platform.base.ActivityResultHandler sendAuth(android.app.Activity activity, java.util.Map params, com.bytedance.sdk.account.platform.base.AuthorizeCallback callback){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_douyin", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.douyin.DouyinAuthorizeService", "sendAuth", new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
        // The callback is passed on unwrapped, so authorization results reach the caller's
        // callback directly rather than through this proxy. The handler from the wrapped service
        // is returned unchanged, null included.
        com.bytedance.sdk.account.platform.base.ActivityResultHandler result = proxy.sendAuth(activity, params, callback);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_douyin", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.douyin.DouyinAuthorizeService", "sendAuth", new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
        return result;
    }


}
