package com.bytedance.ttgame.module.database.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import org.json.JSONObject;

/**
 * Chooses the store of the fusion_userinfo rows (luffy or the old database) from the
 * gsdk_data_storage settings.
 */
public interface IFusionUserInfoService extends IModuleApi {
    boolean isNoDB();

    boolean isMigratedSuccess();

    void initDataStorageSettings(JSONObject gsdkDataStorage);

    FusionUserInfoDao getLuffyDaoImpl();

    FusionUserInfoDao getDBDaoImpl();

    boolean getMigrateDefaultValue();
}
