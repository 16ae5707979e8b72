package com.bytedance.ttgame.module.account.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Hands failures of the account storage to the app log.
 */
public interface IAccountAppLogTransfer extends IModuleApi {
    void catchSQLiteException(String threadName, Exception e);
}
