/*
 * Turns a caught database exception into a log line plus an app-log event sent through the main
 * internal service.
 */
package com.bytedance.ttgame.module.account;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer;
import com.bytedance.ttgame.module.account.api.LoginLogger;

import org.json.JSONObject;

/**
 * Reports a failed database access (thread and message) as the app-log event
 * gsdk_sqlite_exception.
 */
public class AccountAppLogTransfer implements IAccountAppLogTransfer {
    @Override
    public void catchSQLiteException(String threadName, Exception e) {
        LoginLogger.e("gsdk_account_applog", e);
        JSONObject params = new JSONObject();
        try {
            // String.valueOf means a null exception is recorded as "null" rather than breaking the
            // put.
            params.put("thread", threadName).put("message", String.valueOf(e));
        } catch (Exception ignored) {
            // the keys are plain strings
        }
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // Without the main service the event is dropped, but the log line above has already been
        // written.
        if (main != null) {
            main.sendLog("gsdk_sqlite_exception", params);
        }
    }
}
