/*
 * Copies the session url of each AppLog batch event into the shared CommonCoreData singleton as
 * its extra parameter. The session start and terminate callbacks do nothing.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.core;

import com.bytedance.applog.ISessionObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * Observes AppLog sessions and hands the session url of each batch event to the core data.
 */
public class SessionEventForwarder implements ISessionObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSessionStart(long start, String sessionUrl) {
    }

    @Override
    public void onSessionTerminate(long duration, String sessionUrl, JSONObject dataObject) {
    }

    @Override
    public void onSessionBatchEvent(long duration, String sessionUrl, JSONObject dataObject) {
        // A non-null PatchProxy result stands in for the whole body, so the method returns at once
        // and the url is not stored.
        if (PatchProxy.proxy(new Object[]{duration, sessionUrl, dataObject}, this, changeQuickRedirect, false,
                "bfb69db1fc21c6a45f1204e4cfdf6c66") != null) {
            return;
        }
        // Each batch event overwrites the value stored by the previous one, so only the most
        // recent url is kept.
        CommonCoreData.getInstance().setExtraParam(sessionUrl);
    }
}
