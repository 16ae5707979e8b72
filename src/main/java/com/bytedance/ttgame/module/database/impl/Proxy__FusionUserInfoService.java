/*
 * Forwards each overridden IFusionUserInfoService method to a FusionUserInfoService that it
 * creates on construction, and uses that service's own moduleApiMonitor for the events. Each
 * method hands PatchProxy its arguments, this instance, the static changeQuickRedirect and a key
 * fixed for that method. Where the method returns a value, the patch's result object is cast to
 * the return type. The monitor calls name the module, interface, implementation, method, parameter
 * types and return type as plain strings, so renaming or retyping a method means updating those
 * strings by hand. getProxy hands out the inner service itself, and calls made on it skip both the
 * patch check and the monitor.
 */
package com.bytedance.ttgame.module.database.impl;

import com.bytedance.ttgame.module.database.api.FusionUserInfoDao;
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import org.json.JSONObject;

/**
 * Wraps one FusionUserInfoService: a patch may take each call; otherwise the call is bracketed by the
 * monitor's proxy events.
 */
public class Proxy__FusionUserInfoService implements IFusionUserInfoService {

    /**
     * This is static, so one value serves every instance, and PatchProxy receives it on each call
     * together with the method key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * It is created with the wrapper and never reassigned, so every call and both monitor events
     * of one wrapper go to the same service.
     */
    private FusionUserInfoService proxy = new FusionUserInfoService();

    /**
     * This returns the wrapped service, not this wrapper, so calls made on the result skip the
     * patch check and the monitor events.
     */
    public IFusionUserInfoService getProxy() {
        return proxy;
    }

    @Override
    public boolean isNoDB() {
        // Each method in this class passes its own key string, and a null result means no patch
        // took the call and the normal path below runs.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f6fbdec23e82238b829221db215fba5f");
        if (patchProxyResult != null) {
            // The result is unboxed to boolean, so a patch for this method has to supply a
            // Boolean.
            return (Boolean) patchProxyResult.result;
        }
        // The empty String array says the method takes no parameters and "boolean" names its
        // return type; the exit call below gets the same arguments so that the two events pair up.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "isNoDB", new String[]{}, "boolean");
        boolean result = proxy.isNoDB();
        // No finally block surrounds the inner call, so if it throws, this exit event is not
        // reported and the exception goes on to the caller.
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "isNoDB", new String[]{}, "boolean");
        return result;
    }

    @Override
    public boolean isMigratedSuccess() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fd62a2b5c12b5478a2099fd4511cf7bf");
        if (patchProxyResult != null) {
            return (Boolean) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "isMigratedSuccess", new String[]{}, "boolean");
        boolean result = proxy.isMigratedSuccess();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "isMigratedSuccess", new String[]{}, "boolean");
        return result;
    }

    @Override
    public void initDataStorageSettings(JSONObject gsdkDataStorage) {
        // A void method does not use the patch's result value: any non-null result only means the
        // call was handled, and the inner service is skipped.
        if (PatchProxy.proxy(new Object[]{gsdkDataStorage}, this, changeQuickRedirect, false, "3e72bb84c717c76c5c5b1ebc79b9f016") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "initDataStorageSettings", new String[]{"org.json.JSONObject"}, "void");
        proxy.initDataStorageSettings(gsdkDataStorage);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "initDataStorageSettings", new String[]{"org.json.JSONObject"}, "void");
    }

    @Override
    public FusionUserInfoDao getLuffyDaoImpl() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "97bc104ba3010155d102733b48b7653f");
        if (patchProxyResult != null) {
            // A patch may supply any FusionUserInfoDao here, null included, and it is returned
            // without further checks.
            return (FusionUserInfoDao) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "getLuffyDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.FusionUserInfoDao");
        FusionUserInfoDao result = proxy.getLuffyDaoImpl();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "getLuffyDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.FusionUserInfoDao");
        return result;
    }

    @Override
    public FusionUserInfoDao getDBDaoImpl() {
        // This has the same flow as getLuffyDaoImpl with its own key; this class does not choose
        // between the two DAOs, it only forwards whichever one is asked for.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b14063d8263588ca1cd648463c616e11");
        if (patchProxyResult != null) {
            return (FusionUserInfoDao) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "getDBDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.FusionUserInfoDao");
        FusionUserInfoDao result = proxy.getDBDaoImpl();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "getDBDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.FusionUserInfoDao");
        return result;
    }

    @Override
    public boolean getMigrateDefaultValue() {
        // As with isNoDB, the result is either the patch's Boolean or the inner service's value,
        // with entry and exit reported around the inner call.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ecf03e8273f26f766854f0bfddb1da41");
        if (patchProxyResult != null) {
            return (Boolean) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "getMigrateDefaultValue", new String[]{}, "boolean");
        boolean result = proxy.getMigrateDefaultValue();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "getMigrateDefaultValue", new String[]{}, "boolean");
        return result;
    }
}
