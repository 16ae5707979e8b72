/*
 * Passes the game-active signal to the IDataLinkService registered in ServiceManager, through a
 * lazily created singleton. If that service is not registered yet, onGameActive records a pending
 * flag and returns true instead. A later caller can read that flag once through getAndSetPending.
 */
package com.bytedance.ttgame.tob.optional.datalink.api;

import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DataLinkReportService {
    /**
     * Robust patch hook: when PatchProxy.proxy returns a non-null result, that result's value
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "DataLinkReportService";
    public static DataLinkReportService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is only initialized on the first getInstance call, so INSTANCE is built
     * lazily and exactly once.
     */
    private static final class SingletonHolder {
        static final DataLinkReportService INSTANCE = new DataLinkReportService();
    }

    /**
     * Set only when onGameActive runs before IDataLinkService is registered, and cleared by
     * getAndSetPending.
     */
    private boolean isPending = false;

    public boolean onGameActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "493bfaeb90797d1c15180e74dc257fd1");
        if (result != null) {
            return (Boolean) result.result;
        }
        // With no service to call, the activation is recorded as pending, and callers get true as
        // if it had been forwarded.
        if (ServiceManager.getService(IDataLinkService.class) == null) {
            isPending = true;
            ALogger.i(TAG,"[initSwitch]onGameActive isPending");
            return true;
        }
        ALogger.i(TAG,"[initSwitch]onGameActive ServiceManager.getService isPrepared");
        return ServiceManager.getService(IDataLinkService.class).onGameActive();
    }


    /**
     * Returns the current flag and resets it to false. After one pending onGameActive, the first
     * call returns true and any later call returns false until it is set again.
     */
    public boolean getAndSetPending() {
        boolean needPending = isPending;
        isPending = false;
        return needPending;
    }
}
