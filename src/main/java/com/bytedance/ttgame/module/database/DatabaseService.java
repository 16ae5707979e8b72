/*
 * Reads the cached gsdk_data_storage settings during init and passes them to the luffy-settings
 * and fusion-user-info services. After that, each DAO getter asks the matching service whether it
 * is in no-DB mode and returns either its luffy DAO or its database DAO. getSdkDatabase goes
 * through SdkDbManager's single instance.
 */
package com.bytedance.ttgame.module.database;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.FusionUserInfoDao;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService;
import com.bytedance.ttgame.module.database.api.ILuffySettingsService;
import com.bytedance.ttgame.module.database.api.IUserInfoService;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.SdkDatabase;
import com.bytedance.ttgame.module.database.api.UserInfoDao;

import org.json.JSONObject;

/**
 * Opens tt_sdk.db and hands out, for each table, the DAO of the store its service chooses: luffy
 * in no-DB mode, the Room database otherwise.
 */
public class DatabaseService implements IDatabaseService {
    /**
     * Public and final so that Proxy__DatabaseService can send its enter and exit events through
     * this instance's monitor.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Opens the database and stores the gsdk_data_storage settings (cached from the settings
     * server) that decide the stores.
     */
    @Override
    public void init() {
        // Called only for its effect; the return value is dropped. This makes sure the manager
        // exists before any settings are handed on.
        SdkDbManager.getInstance();
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        // With no cache service, the settings are null.
        JSONObject gsdkDataStorage = cacheService == null ? null : cacheService.optJsonObject("gsdk_data_storage");
        // Runs even when the settings are null, so the luffy-settings service must accept null.
        // Its result from getService is not null-checked here, unlike the cache service.
        ModuleManager.INSTANCE.getService(ILuffySettingsService.class).initDBDataNeedMigrated(gsdkDataStorage);
        // The fusion service receives the settings only when a cache service exists. Otherwise
        // initDataStorageSettings is never called during init.
        if (cacheService != null) {
            ModuleManager.INSTANCE.getService(IFusionUserInfoService.class).initDataStorageSettings(gsdkDataStorage);
        }
        DatabaseLogger.d("gsdk_database", "init, gsdk_data_storage: " + gsdkDataStorage);
    }

    @Override
    public SdkDatabase getSdkDatabase() {
        return SdkDbManager.getInstance().getSdkDatabase();
    }

    @Override
    public RequestCloudDao requestCloudDao() {
        ICloudService cloudService = ModuleManager.INSTANCE.getService(ICloudService.class);
        // The store is chosen again on every call, with nothing cached. A change in isNoDB()
        // therefore shows up on the next call.
        return cloudService.isNoDB() ? cloudService.getLuffyDaoImpl() : cloudService.getDBDaoImpl();
    }

    @Override
    public UserInfoDao getUserInfoDao() {
        IUserInfoService userInfoService = ModuleManager.INSTANCE.getService(IUserInfoService.class);
        return userInfoService.isNoDB() ? userInfoService.getLuffyDaoImpl() : userInfoService.getDBDaoImpl();
    }

    @Override
    public FusionUserInfoDao getFusionUserInfoDao() {
        IFusionUserInfoService fusionService = ModuleManager.INSTANCE.getService(IFusionUserInfoService.class);
        return fusionService.isNoDB() ? fusionService.getLuffyDaoImpl() : fusionService.getDBDaoImpl();
    }
}
