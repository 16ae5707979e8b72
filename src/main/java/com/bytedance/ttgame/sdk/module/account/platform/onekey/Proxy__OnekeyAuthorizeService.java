/*
 * Wraps one OnekeyAuthorizeService instance behind the IThirdAuthorizeService interface and
 * forwards every interface call to it unchanged, bracketing each call with an enter and an exit
 * notification on the delegate's moduleApiMonitor. Every wrapper keeps the same order: enter hook,
 * delegate call, exit hook, then return of the delegate's value. Both hooks receive identical
 * descriptor strings: a module tag, the interface name, the implementation class name, the method
 * name, the parameter type names in declaration order and the return type name. The hooks never
 * see argument or result values, only these type names. If the delegate throws, the exit hook is
 * skipped and the exception reaches the caller as is.
 */
package com.bytedance.ttgame.sdk.module.account.platform.onekey;

import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;

public class Proxy__OnekeyAuthorizeService implements IThirdAuthorizeService {
    /**
     * Target of every forwarded call, and also the owner of the moduleApiMonitor used for the
     * hooks; it is assigned once in the constructor and never replaced, so each proxy has its own
     * service instance.
     */
    private OnekeyAuthorizeService proxy;

    /**
     * Creates the delegate eagerly, so the wrapped service exists before init is forwarded, and
     * any work in its constructor runs when the proxy is built.
     */
    public Proxy__OnekeyAuthorizeService() {
        proxy = new OnekeyAuthorizeService();
    }

    /**
     * Returns the raw delegate; calls made through this reference go straight to the service and
     * produce no enter or exit notifications.
     */
    public IThirdAuthorizeService getProxy() {
        return proxy;
    }


    /**
     * Returns the delegate's Bundle as is; the empty parameter-type array tells the monitor that
     * the method takes no arguments.
     */
    @Override
    public android.os.Bundle getData(){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "getData", new String[]{}, "android.os.Bundle");
        // Keeping the result in a local lets the exit hook run after the delegate returns but
        // before the value goes back to the caller.
        android.os.Bundle result = proxy.getData();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "getData", new String[]{}, "android.os.Bundle");
        return result;
    }


    /**
     * Passes flag and callback in their original order; the two-entry type array given to both
     * hooks lines up one-to-one with those parameters.
     */
    @Override
    public void getLoggedInUserFriends(boolean flag, com.bytedance.ttgame.framework.module.callback.ICallback callback){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "getLoggedInUserFriends", new String[]{"boolean", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        proxy.getLoggedInUserFriends(flag,callback);
        // Runs as soon as the delegate's call returns, whether or not the callback has been
        // invoked by then, so it marks the end of the call and not of any later result delivery.
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "getLoggedInUserFriends", new String[]{"boolean", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }


    /**
     * Hands back the delegate's Map itself, with no copy or filtering added by the proxy.
     */
    @Override
    public java.util.Map getThirdExtraInfo(){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "getThirdExtraInfo", new String[]{}, "java.util.Map");
        java.util.Map result = proxy.getThirdExtraInfo();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "getThirdExtraInfo", new String[]{}, "java.util.Map");
        return result;
    }


    /**
     * Same pattern as getData, with java.util.HashMap reported to both hooks as the return type.
     */
    @Override
    public java.util.HashMap getUserInfo(){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "getUserInfo", new String[]{}, "java.util.HashMap");
        java.util.HashMap result = proxy.getUserInfo();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "getUserInfo", new String[]{}, "java.util.HashMap");
        return result;
    }


    /**
     * Forwards the Context unchanged; both hooks report a single android.content.Context parameter
     * and a void return.
     */
    @Override
    public void init(android.content.Context context){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "init", new String[]{"android.content.Context"}, "void");
        proxy.init(context);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "init", new String[]{"android.content.Context"}, "void");
    }


    /**
     * The boolean answer for the given Activity comes only from the delegate; the hooks record the
     * method's signature, not which way the check went.
     */
    @Override
    public boolean isAppInstalledAndSupportAuthorization(android.app.Activity activity){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "isAppInstalledAndSupportAuthorization", new String[]{"android.app.Activity"}, "boolean");
        boolean result = proxy.isAppInstalledAndSupportAuthorization(activity);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "isAppInstalledAndSupportAuthorization", new String[]{"android.app.Activity"}, "boolean");
        return result;
    }


    /**
     * Takes no arguments and adds nothing to the delegate's check beyond the two hook calls around
     * it.
     */
    @Override
    public boolean isParamsConfigured(){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "isParamsConfigured", new String[]{}, "boolean");
        boolean result = proxy.isParamsConfigured();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "isParamsConfigured", new String[]{}, "boolean");
        return result;
    }


    /**
     * Another pass-through boolean; the enter and exit descriptors are identical, which lets the
     * monitor pair the two notifications by their strings.
     */
    @Override
    public boolean isPassportPlatform(){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "isPassportPlatform", new String[]{}, "boolean");
        boolean result = proxy.isPassportPlatform();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "isPassportPlatform", new String[]{}, "boolean");
        return result;
    }


    /**
     * Passes the caller's Activity straight to the delegate and returns its boolean unchanged.
     */
    @Override
    public boolean isSupportQuickLogin(android.app.Activity activity){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "isSupportQuickLogin", new String[]{"android.app.Activity"}, "boolean");
        boolean result = proxy.isSupportQuickLogin(activity);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "isSupportQuickLogin", new String[]{"android.app.Activity"}, "boolean");
        return result;
    }


    /**
     * Forwards teardown; the exit hook still reads moduleApiMonitor from the delegate after its
     * onDestroy has run, so that field has to stay usable once the service is destroyed.
     */
    @Override
    public void onDestroy(){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "onDestroy", new String[]{}, "void");
        proxy.onDestroy();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "onDestroy", new String[]{}, "void");
    }


    /**
     * The three parameter type names follow the order activity, params, callback; the
     * ActivityResultHandler comes from the delegate and is returned unchanged for the caller to
     * feed activity results into.
     */
    @Override
    public com.bytedance.sdk.account.platform.base.ActivityResultHandler sendAuth(android.app.Activity activity, java.util.Map params, com.bytedance.sdk.account.platform.base.AuthorizeCallback callback){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "sendAuth", new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
        com.bytedance.sdk.account.platform.base.ActivityResultHandler result = proxy.sendAuth(activity, params, callback);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_onekey", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.OnekeyAuthorizeService", "sendAuth", new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
        return result;
    }


}
