/*
 * Wraps a single DatabaseService and forwards each IDatabaseService method to it. Each method
 * first asks PatchProxy with its own key; a non-null result ends the call, and for the getters the
 * patch's value is cast and returned. Otherwise the delegate's moduleApiMonitor gets an enter
 * event, the delegate runs, and the monitor gets an exit event. Every event is tagged with the
 * module name "account:impl:DEFAULT".
 */
package com.bytedance.ttgame.module.database;

import com.bytedance.ttgame.module.database.api.FusionUserInfoDao;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.SdkDatabase;
import com.bytedance.ttgame.module.database.api.UserInfoDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Wraps one DatabaseService: a patch may take each call; otherwise the call is bracketed by the
 * monitor's proxy events.
 */
public class Proxy__DatabaseService implements IDatabaseService {

    /**
     * Shared by all instances and passed to every PatchProxy.proxy call as the patch hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only delegate. Because the monitor is a field of DatabaseService, all events from this
     * wrapper go to that one instance's monitor.
     */
    private DatabaseService proxy = new DatabaseService();

    /**
     * Returns the bare delegate, so calls made on it skip both patching and monitoring.
     */
    public IDatabaseService getProxy() {
        return proxy;
    }

    @Override
    public void init() {
        // A non-null result means a patch handled init, so neither the settings load nor the
        // events happen.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "84bbe263997b0c6ce2c9a3d384ce0985") != null) {
            return;
        }
        // An empty parameter-type array marks the method as taking no arguments.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "init", new String[]{}, "void");
        proxy.init();
        // Reached only if init() returns normally; an exception skips the exit event.
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "init", new String[]{}, "void");
    }

    @Override
    public SdkDatabase getSdkDatabase() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "06287cf748d0f8d3fc5775bac08785e2");
        if (patchProxyResult != null) {
            // The patch's value must be an SdkDatabase, since it is cast without a check.
            return (SdkDatabase) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "getSdkDatabase", new String[]{}, "com.bytedance.ttgame.module.database.api.SdkDatabase");
        // The delegate's result is held so that the exit event is sent before it is returned.
        SdkDatabase result = proxy.getSdkDatabase();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "getSdkDatabase", new String[]{}, "com.bytedance.ttgame.module.database.api.SdkDatabase");
        return result;
    }

    @Override
    public RequestCloudDao requestCloudDao() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d1c89e850ea96a3e5cf0e1d8d2222134");
        if (patchProxyResult != null) {
            // A patched result replaces the no-DB choice that DatabaseService would make.
            return (RequestCloudDao) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "requestCloudDao", new String[]{}, "com.bytedance.ttgame.module.database.api.RequestCloudDao");
        // Whether this is the luffy DAO or the database DAO is decided inside the delegate, at the
        // time of the call.
        RequestCloudDao result = proxy.requestCloudDao();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "requestCloudDao", new String[]{}, "com.bytedance.ttgame.module.database.api.RequestCloudDao");
        return result;
    }

    @Override
    public UserInfoDao getUserInfoDao() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4b0115c49d35a4d343dabb78b56b64a0");
        if (patchProxyResult != null) {
            return (UserInfoDao) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "getUserInfoDao", new String[]{}, "com.bytedance.ttgame.module.database.api.UserInfoDao");
        // As with the other getters, the enter event, the call and the exit event happen in that
        // order, and the value is returned last.
        UserInfoDao result = proxy.getUserInfoDao();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "getUserInfoDao", new String[]{}, "com.bytedance.ttgame.module.database.api.UserInfoDao");
        return result;
    }

    @Override
    public FusionUserInfoDao getFusionUserInfoDao() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5e168e3ce6916b9911a8d7cef7b02d3e");
        if (patchProxyResult != null) {
            return (FusionUserInfoDao) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "getFusionUserInfoDao", new String[]{}, "com.bytedance.ttgame.module.database.api.FusionUserInfoDao");
        // Returns the fusion DAO that the delegate chooses through IFusionUserInfoService.
        FusionUserInfoDao result = proxy.getFusionUserInfoDao();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "getFusionUserInfoDao", new String[]{}, "com.bytedance.ttgame.module.database.api.FusionUserInfoDao");
        return result;
    }
}
