package com.bytedance.ttgame.module.database.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The SDK's local store: the Room database tt_sdk.db and, for each of its tables, the DAO of the
 * store in use (the database or luffy, as the no-DB settings say).
 */
public interface IDatabaseService extends IModuleApi {
    void init();

    SdkDatabase getSdkDatabase();

    RequestCloudDao requestCloudDao();

    UserInfoDao getUserInfoDao();

    FusionUserInfoDao getFusionUserInfoDao();
}
