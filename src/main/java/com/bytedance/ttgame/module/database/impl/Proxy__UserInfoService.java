/*
 * Forwards isNoDB, getLuffyDaoImpl and getDBDaoImpl to a UserInfoService created with the wrapper,
 * and reports each call through that service's moduleApiMonitor. The inner getters wrap a fresh
 * DAO on every call, so each unpatched call here also returns a new UserInfoDao object.
 */
package com.bytedance.ttgame.module.database.impl;

import com.bytedance.ttgame.module.database.api.IUserInfoService;
import com.bytedance.ttgame.module.database.api.UserInfoDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Wraps one UserInfoService: a patch may take each call; otherwise the call is bracketed by the
 * monitor's proxy events.
 */
public class Proxy__UserInfoService implements IUserInfoService {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every event in this class goes to this service's moduleApiMonitor, since the wrapper holds
     * no monitor of its own.
     */
    private UserInfoService proxy = new UserInfoService();

    public IUserInfoService getProxy() {
        return proxy;
    }

    @Override
    public boolean isNoDB() {
        // The patch check runs before the monitor, so a patched call produces no entry or exit
        // event.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2fb33845f8d9eecc99beb87d91d1a754");
        if (patchProxyResult != null) {
            return (Boolean) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IUserInfoService", "com.bytedance.ttgame.module.database.impl.UserInfoService", "isNoDB", new String[]{}, "boolean");
        // The inner isNoDB reads the channel config and the cached gsdk_data_storage on each call,
        // so its answer can change between calls.
        boolean result = proxy.isNoDB();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IUserInfoService", "com.bytedance.ttgame.module.database.impl.UserInfoService", "isNoDB", new String[]{}, "boolean");
        return result;
    }

    @Override
    public UserInfoDao getLuffyDaoImpl() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1cc580d07b4daa75102b9082db2a861f");
        if (patchProxyResult != null) {
            // A patch may return any UserInfoDao, and it is passed on as is, without the
            // DbInvocationHandler proxy that the inner method adds.
            return (UserInfoDao) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IUserInfoService", "com.bytedance.ttgame.module.database.impl.UserInfoService", "getLuffyDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.UserInfoDao");
        // Each call builds a new LuffyUserInfoDao inside a new dynamic proxy.
        UserInfoDao result = proxy.getLuffyDaoImpl();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IUserInfoService", "com.bytedance.ttgame.module.database.impl.UserInfoService", "getLuffyDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.UserInfoDao");
        return result;
    }

    @Override
    public UserInfoDao getDBDaoImpl() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6b8e616f887218c2803d36852221dc1c");
        if (patchProxyResult != null) {
            return (UserInfoDao) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IUserInfoService", "com.bytedance.ttgame.module.database.impl.UserInfoService", "getDBDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.UserInfoDao");
        // The inner call asks IDatabaseService for the SdkDatabase's user_info DAO and wraps it;
        // if that throws, the exception propagates and the exit event is not reported.
        UserInfoDao result = proxy.getDBDaoImpl();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IUserInfoService", "com.bytedance.ttgame.module.database.impl.UserInfoService", "getDBDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.UserInfoDao");
        return result;
    }
}
