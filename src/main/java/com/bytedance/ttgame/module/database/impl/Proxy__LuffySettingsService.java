/*
 * Forwards initDBDataNeedMigrated and getDBDataNeedMigrated to a LuffySettingsService built
 * together with the wrapper. It reports the events through that service's moduleApiMonitor under
 * the account module id, with the interface, implementation, method and type names written out as
 * strings.
 */
package com.bytedance.ttgame.module.database.impl;

import com.bytedance.ttgame.module.database.api.ILuffySettingsService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import org.json.JSONObject;

/**
 * Wraps one LuffySettingsService: a patch may take each call; otherwise the call is bracketed by the
 * monitor's proxy events.
 */
public class Proxy__LuffySettingsService implements ILuffySettingsService {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the only delegate, so every forwarded call and its monitor events use this instance
     * and its moduleApiMonitor.
     */
    private LuffySettingsService proxy = new LuffySettingsService();

    /**
     * This hands out the inner service, and calls made on it bypass both patching and monitoring.
     */
    public ILuffySettingsService getProxy() {
        return proxy;
    }

    @Override
    public void initDBDataNeedMigrated(JSONObject gsdkDataStorage) {
        // Any non-null patch result means the patch handled the call, so the settings object never
        // reaches the inner initDBDataNeedMigrated.
        if (PatchProxy.proxy(new Object[]{gsdkDataStorage}, this, changeQuickRedirect, false, "96e77fb0e517c0132edea9d354cffaf7") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.ILuffySettingsService", "com.bytedance.ttgame.module.database.impl.LuffySettingsService", "initDBDataNeedMigrated", new String[]{"org.json.JSONObject"}, "void");
        proxy.initDBDataNeedMigrated(gsdkDataStorage);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.ILuffySettingsService", "com.bytedance.ttgame.module.database.impl.LuffySettingsService", "initDBDataNeedMigrated", new String[]{"org.json.JSONObject"}, "void");
    }

    @Override
    public boolean getDBDataNeedMigrated() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3f16782228da2b9e4711a9f71d1f595c");
        if (patchProxyResult != null) {
            // The patch's value is unboxed, so it must be a Boolean for this method to return
            // normally.
            return (Boolean) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.ILuffySettingsService", "com.bytedance.ttgame.module.database.impl.LuffySettingsService", "getDBDataNeedMigrated", new String[]{}, "boolean");
        boolean result = proxy.getDBDataNeedMigrated();
        // This is reported only when the inner call returns normally; an exception skips it.
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.ILuffySettingsService", "com.bytedance.ttgame.module.database.impl.LuffySettingsService", "getDBDataNeedMigrated", new String[]{}, "boolean");
        return result;
    }
}
