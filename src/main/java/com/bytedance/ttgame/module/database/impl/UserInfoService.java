/*
 * Supplies a UserInfoDao for either store, each inside a dynamic proxy that routes calls through
 * DbInvocationHandler, and answers which store applies. isNoDB reads three sources on every call
 * without caching the result, and each later source overrides the earlier ones. Both DAO getters
 * build a new proxy on each call.
 */
package com.bytedance.ttgame.module.database.impl;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.database.DbInvocationHandler;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.IUserInfoService;
import com.bytedance.ttgame.module.database.api.UserInfoDao;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;

import org.json.JSONObject;

import java.lang.reflect.Proxy;
import java.util.Map;

import gsdk.impl.account.DEFAULT.LuffyUserInfoDao;

/**
 * The user_info store. Like the fusion rows, the accounts live in luffy unless the
 * gsdk_data_storage setting "gsdk_user_info_no_db" (default: the channel config's
 * gsdk_user_info_no_db_default, else AuthConfig) keeps them in the old database.
 */
public class UserInfoService implements IUserInfoService {
    /**
     * The Proxy__UserInfoService wrapper reports its entry and exit events through this monitor.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public boolean isNoDB() {
        boolean noDb = AccountConstants.AuthConfig.gsdkUserInfoNoDBDefault;
        ICoreInternalService coreService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        Map<String, Object> channelConfig = coreService == null ? null : coreService.getChannelConfig();
        if (channelConfig != null && channelConfig.containsKey(AccountConstants.GSDK_USER_INFO_NO_DB_DEFAULT)) {
            // The value is turned into text and then parsed, so only "true" in any letter case
            // gives true, and any other value, null included, gives false; for example "TRUE"
            // gives true and "yes" gives false.
            noDb = Boolean.parseBoolean(String.valueOf(channelConfig.get(AccountConstants.GSDK_USER_INFO_NO_DB_DEFAULT)));
        }
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        JSONObject gsdkDataStorage = cacheService == null ? null : cacheService.optJsonObject("gsdk_data_storage");
        // A missing cache service or storage object keeps the channel result, and optBoolean also
        // keeps it when the key is absent or holds neither a boolean nor a "true"/"false" string;
        // for example, channel config true with storage {"gsdk_user_info_no_db": false} returns
        // false.
        return gsdkDataStorage == null ? noDb : gsdkDataStorage.optBoolean("gsdk_user_info_no_db", noDb);
    }

    @Override
    public UserInfoDao getLuffyDaoImpl() {
        return wrap(new LuffyUserInfoDao());
    }

    @Override
    public UserInfoDao getDBDaoImpl() {
        // Each call fetches the SdkDatabase from IDatabaseService and takes its user_info DAO,
        // then wraps it the same way as the luffy one.
        return wrap(ModuleManager.INSTANCE.getService(IDatabaseService.class).getSdkDatabase().loadUserInfoDao());
    }

    private static UserInfoDao wrap(UserInfoDao dao) {
        // The proxy implements UserInfoDao alone, so every DAO method, reads included, passes
        // through DbInvocationHandler, which holds the real DAO.
        return (UserInfoDao) Proxy.newProxyInstance(UserInfoDao.class.getClassLoader(),
                new Class<?>[]{UserInfoDao.class}, new DbInvocationHandler(dao));
    }
}
