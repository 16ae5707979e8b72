/*
 * Wraps one TaptapAuthorizeService instance behind the IThirdAuthorizeService interface,
 * forwarding every call with its arguments and return value unchanged. Around each forwarded call
 * the proxy notifies the delegate's moduleApiMonitor twice, first through onProxyApiEnter and then
 * through onProxyApiExit, always in that order and always with the same six descriptors. These
 * descriptors are fixed strings: a module tag, the interface and implementation class names, the
 * method name, an array of parameter type names in declaration order and the return type name.
 * Apart from the delegate built in the constructor, the class holds no state. An exception from
 * the delegate propagates directly, and the exit hook does not run for that call.
 */
package com.bytedance.ttgame.sdk.module.account.platform.taptap;

import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;

public class Proxy__TaptapAuthorizeService implements IThirdAuthorizeService {
    /**
     * Created once per proxy and never reassigned; it both does the real work and supplies the
     * moduleApiMonitor that every wrapper reads.
     */
    private TaptapAuthorizeService proxy;

    /**
     * Builds the delegate immediately, so it is ready before any forwarded call, including init,
     * arrives.
     */
    public Proxy__TaptapAuthorizeService() {
        proxy = new TaptapAuthorizeService();
    }

    /**
     * Exposes the unwrapped delegate; anything called through it bypasses both monitor hooks.
     */
    public IThirdAuthorizeService getProxy() {
        return proxy;
    }


    /**
     * Forwards to the delegate and returns its Bundle; the empty type array signals a method
     * without parameters.
     */
    @Override
    public android.os.Bundle getData(){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "getData", new String[]{}, "android.os.Bundle");
        // The result is stored first so that the exit notification can be sent before returning
        // it.
        android.os.Bundle result = proxy.getData();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "getData", new String[]{}, "android.os.Bundle");
        return result;
    }


    /**
     * Both arguments reach the delegate in their original order, and the type array boolean,
     * ICallback mirrors them position by position.
     */
    @Override
    public void getLoggedInUserFriends(boolean flag, com.bytedance.ttgame.framework.module.callback.ICallback callback){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "getLoggedInUserFriends", new String[]{"boolean", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        proxy.getLoggedInUserFriends(flag,callback);
        // Fires once the delegate's method has returned, independent of when or whether the
        // callback is invoked.
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "getLoggedInUserFriends", new String[]{"boolean", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }


    /**
     * Returns the delegate's Map directly; the proxy neither copies nor inspects it.
     */
    @Override
    public java.util.Map getThirdExtraInfo(){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "getThirdExtraInfo", new String[]{}, "java.util.Map");
        java.util.Map result = proxy.getThirdExtraInfo();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "getThirdExtraInfo", new String[]{}, "java.util.Map");
        return result;
    }


    /**
     * Identical flow to getData, with java.util.HashMap named as the return type in both
     * descriptors.
     */
    @Override
    public java.util.HashMap getUserInfo(){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "getUserInfo", new String[]{}, "java.util.HashMap");
        java.util.HashMap result = proxy.getUserInfo();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "getUserInfo", new String[]{}, "java.util.HashMap");
        return result;
    }


    /**
     * Passes the Context through; the descriptors list one android.content.Context parameter and a
     * void return.
     */
    @Override
    public void init(android.content.Context context){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "init", new String[]{"android.content.Context"}, "void");
        proxy.init(context);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "init", new String[]{"android.content.Context"}, "void");
    }


    /**
     * Only the delegate decides the boolean for this Activity; the hooks receive type names, never
     * the outcome.
     */
    @Override
    public boolean isAppInstalledAndSupportAuthorization(android.app.Activity activity){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "isAppInstalledAndSupportAuthorization", new String[]{"android.app.Activity"}, "boolean");
        boolean result = proxy.isAppInstalledAndSupportAuthorization(activity);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "isAppInstalledAndSupportAuthorization", new String[]{"android.app.Activity"}, "boolean");
        return result;
    }


    /**
     * Pure pass-through of the delegate's boolean, bracketed by the two hook calls.
     */
    @Override
    public boolean isParamsConfigured(){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "isParamsConfigured", new String[]{}, "boolean");
        boolean result = proxy.isParamsConfigured();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "isParamsConfigured", new String[]{}, "boolean");
        return result;
    }


    /**
     * Enter and exit carry the same strings, so a monitor can match each exit to its enter by
     * these descriptors.
     */
    @Override
    public boolean isPassportPlatform(){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "isPassportPlatform", new String[]{}, "boolean");
        boolean result = proxy.isPassportPlatform();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "isPassportPlatform", new String[]{}, "boolean");
        return result;
    }


    /**
     * The Activity goes to the delegate untouched and its boolean answer is returned as is.
     */
    @Override
    public boolean isSupportQuickLogin(android.app.Activity activity){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "isSupportQuickLogin", new String[]{"android.app.Activity"}, "boolean");
        boolean result = proxy.isSupportQuickLogin(activity);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "isSupportQuickLogin", new String[]{"android.app.Activity"}, "boolean");
        return result;
    }


    /**
     * The exit hook reads moduleApiMonitor from the delegate after the delegate's onDestroy has
     * run, so that field must remain usable after teardown.
     */
    @Override
    public void onDestroy(){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "onDestroy", new String[]{}, "void");
        proxy.onDestroy();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "onDestroy", new String[]{}, "void");
    }


    /**
     * The parameter type names are listed as activity, params, callback, matching the forwarded
     * argument order; the returned ActivityResultHandler is the delegate's own object.
     */
    @Override
    public com.bytedance.sdk.account.platform.base.ActivityResultHandler sendAuth(android.app.Activity activity, java.util.Map params, com.bytedance.sdk.account.platform.base.AuthorizeCallback callback){
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "sendAuth", new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
        com.bytedance.sdk.account.platform.base.ActivityResultHandler result = proxy.sendAuth(activity, params, callback);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_taptap", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.TaptapAuthorizeService", "sendAuth", new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
        return result;
    }


}
