/*
 * Wraps one CloudService for the module system and gives each call two chances to be answered.
 * First PatchProxy.proxy is asked, with the arguments boxed into an array, the shared
 * changeQuickRedirect and a constant string of the method's own. A non-null result ends the call,
 * and for methods with a return value it is cast to that type. Otherwise the call is bracketed by
 * onProxyApiEnter and onProxyApiExit on the wrapped service's monitor, which receive module,
 * interface, implementation, method name, parameter type names and return type.
 */
package com.bytedance.ttgame.module.cloud;

import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Wraps one CloudService: a patch may take each call; otherwise the call is bracketed by the
 * monitor's proxy events.
 */
public class Proxy__CloudService implements ICloudService {

    /**
     * This is static, so one redirect is shared by every instance of this wrapper and passed to
     * each PatchProxy.proxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with the wrapper and assigned only here, so every forwarded call goes to this one
     * CloudService and its monitor.
     */
    private CloudService proxy = new CloudService();

    /**
     * Hands out the wrapped CloudService itself, so calls made through it skip the patch check and
     * the proxy monitor events.
     */
    public ICloudService getProxy() {
        return proxy;
    }

    @Override
    public void init() {
        // For a void method only whether a result came back matters. Its content is ignored, and
        // the real init is not run.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a8d6314db312f5477b51af85f4e7e4f9") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "init", new String[]{}, "void");
        proxy.init();
        // No try/finally surrounds the call, so the exit event is reported only when init returns
        // normally; an exception skips it.
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "init", new String[]{}, "void");
    }

    @Override
    public boolean compareAndSetRequestState(int expectState, int newState) {
        // The two ints are boxed to Integer in the argument array the patch receives.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{expectState, newState}, this, changeQuickRedirect, false, "e4f4b9185c5f251d45cd8b233c89d59d");
        if (patchProxyResult != null) {
            // The patch's result must be a non-null Boolean here, because the cast is unboxed for
            // the boolean return and a null would throw NullPointerException.
            return (Boolean) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "compareAndSetRequestState", new String[]{"int", "int"}, "boolean");
        // The forwarded result is held so the exit event can be reported before returning it.
        boolean result = proxy.compareAndSetRequestState(expectState, newState);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "compareAndSetRequestState", new String[]{"int", "int"}, "boolean");
        return result;
    }

    @Override
    public void loadCloudInfo() {
        // This is the same check as in init: any non-null result skips loading.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b79019cf3703e49238dd82244cc6dd36") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "loadCloudInfo", new String[]{}, "void");
        proxy.loadCloudInfo();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "loadCloudInfo", new String[]{}, "void");
    }

    @Override
    public void loadCloudInfo(ICloudServiceCallback<ProtocolAddressData> callback) {
        // The callback is passed to the patch in the argument array. If the patch handles the
        // call, the wrapped loadCloudInfo is not run, and whether the callback is invoked then
        // depends on the patch.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "50fcaacfaaa624ac3f29b7a88cdfce5b") != null) {
            return;
        }
        // The two loadCloudInfo overloads differ in these events only by the parameter type array.
        // ModuleApiMonitor logs only the module, implementation and method name, so both overloads
        // log the same text.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "loadCloudInfo", new String[]{"com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback"}, "void");
        proxy.loadCloudInfo(callback);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "loadCloudInfo", new String[]{"com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback"}, "void");
    }

    @Override
    public Object fetchValue(String key) {
        // The key goes to the patch as it is, so a null key reaches the patch before
        // CloudService.fetchValue's switch could throw on it.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, "5e1fbf8146619e84bcc7e27c588826ae");
        if (patchProxyResult != null) {
            // The cast to Object changes nothing. A patch may return null, which the caller
            // receives just as it would for an unknown key from CloudService.
            return (Object) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "fetchValue", new String[]{"java.lang.String"}, "java.lang.Object");
        Object result = proxy.fetchValue(key);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "fetchValue", new String[]{"java.lang.String"}, "java.lang.Object");
        return result;
    }

    @Override
    public boolean isRequestSuccess() {
        // An empty argument array is passed for every method without parameters.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "39fa56dce6fefe07c8dd5bb5aa0a9fff");
        if (patchProxyResult != null) {
            // As in compareAndSetRequestState, a null result would throw on unboxing.
            return (Boolean) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "isRequestSuccess", new String[]{}, "boolean");
        boolean result = proxy.isRequestSuccess();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "isRequestSuccess", new String[]{}, "boolean");
        return result;
    }

    @Override
    public String userProtocolUrl() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e549bf32f185fa8df7c8ecb8218d3e77");
        if (patchProxyResult != null) {
            // This is a String cast, so a null result is passed through to the caller.
            return (String) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "userProtocolUrl", new String[]{}, "java.lang.String");
        String result = proxy.userProtocolUrl();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "userProtocolUrl", new String[]{}, "java.lang.String");
        return result;
    }

    @Override
    public String privatePolicyUrl() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "37a5db9cba9f0375493c0b5c8b9ca612");
        if (patchProxyResult != null) {
            return (String) patchProxyResult.result;
        }
        // As in userProtocolUrl, the return type name given to the monitor is the full
        // java.lang.String.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "privatePolicyUrl", new String[]{}, "java.lang.String");
        String result = proxy.privatePolicyUrl();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "privatePolicyUrl", new String[]{}, "java.lang.String");
        return result;
    }

    @Override
    public boolean isNoDB() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e29d20f621102270a9b21bdd0a92810f");
        if (patchProxyResult != null) {
            // isNoDB and isMigratedSuccess can be answered by a patch without touching the cache
            // service at all.
            return (Boolean) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "isNoDB", new String[]{}, "boolean");
        // Forwards to CloudService, which reads the cache service and the SDK config.
        boolean result = proxy.isNoDB();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "isNoDB", new String[]{}, "boolean");
        return result;
    }

    @Override
    public boolean isMigratedSuccess() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a8f5d766cb170ae33bb054cfbd8cc521");
        if (patchProxyResult != null) {
            return (Boolean) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "isMigratedSuccess", new String[]{}, "boolean");
        boolean result = proxy.isMigratedSuccess();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "isMigratedSuccess", new String[]{}, "boolean");
        return result;
    }

    @Override
    public RequestCloudDao getDBDaoImpl() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3303f99f08a583bf132ca10a830aa0f7");
        if (patchProxyResult != null) {
            // A patch can supply its own RequestCloudDao here instead of the proxied database DAO.
            return (RequestCloudDao) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "getDBDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.RequestCloudDao");
        // Each forwarded call builds a new DbInvocationHandler proxy in CloudService.
        RequestCloudDao result = proxy.getDBDaoImpl();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "getDBDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.RequestCloudDao");
        return result;
    }

    @Override
    public RequestCloudDao getLuffyDaoImpl() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "77234d9af545895467067a2ba3c86675");
        if (patchProxyResult != null) {
            // A patched result replaces the new luffy DAO that CloudService would create.
            return (RequestCloudDao) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "getLuffyDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.RequestCloudDao");
        RequestCloudDao result = proxy.getLuffyDaoImpl();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "getLuffyDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.RequestCloudDao");
        return result;
    }
}
