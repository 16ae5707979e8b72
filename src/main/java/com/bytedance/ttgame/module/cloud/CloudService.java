/*
 * Serves the cloud login configuration to the module system. Request state, loading and value
 * lookups are passed to the CloudManager singleton, while the storage questions are answered here.
 * isNoDB and isMigratedSuccess read flags from the cache service. The two DAO getters return
 * either the database DAO wrapped in a dynamic proxy or a new luffy DAO.
 */
package com.bytedance.ttgame.module.cloud;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback;
import com.bytedance.ttgame.module.database.DbInvocationHandler;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.luffy.RequestCloudDaoLuffyImpl;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;

import org.json.JSONObject;

import java.lang.reflect.Proxy;

/**
 * The cloud login configuration, held by CloudManager.
 */
public class CloudService implements ICloudService {
    /**
     * This is public and final so the Proxy__CloudService wrapper can report its proxy enter and
     * exit events through the same monitor.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /** Builds the manager, which loads the last stored configuration. */
    @Override
    public void init() {
        CloudManager.getInstance();
    }

    @Override
    public boolean compareAndSetRequestState(int expectState, int newState) {
        return CloudManager.getInstance().compareAndSetRequestState(expectState, newState);
    }

    @Override
    public void loadCloudInfo() {
        CloudManager.getInstance().loadCloudInfo();
    }

    @Override
    public void loadCloudInfo(ICloudServiceCallback<ProtocolAddressData> callback) {
        CloudManager.getInstance().loadCloudInfo(callback);
    }

    @Override
    public Object fetchValue(String key) {
        CloudManager manager = CloudManager.getInstance();
        // Keys match exactly and case-sensitively. A null key throws NullPointerException, because
        // a switch on a String calls hashCode.
        switch (key) {
            case "logo_url":
                return manager.logoImageUrl();
            case "protocol_url":
                return manager.userProtocolUrl();
            case "policy_url":
                return manager.privatePolicyUrl();
            case "identity_type":
                return manager.getIdentifyType();
            case "identity_verify_type":
                return manager.identityVerifyType();
            case "pass_emulator":
                return manager.getPassEmulator();
            case "pass_emulator_payment":
                return manager.isPassEmulatorPayment();
            case "one_key_conf":
                return manager.getOneKeyConf();
            case "sms_channel_id":
                return manager.getSmsChannelId();
            case "sms_template_id":
                return manager.getSmsTemplateId();
            // Any other key, e.g. "LOGO_URL", gives null rather than an error.
            default:
                return null;
        }
    }

    @Override
    public boolean isRequestSuccess() {
        return CloudManager.getInstance().isRequestSuccess();
    }

    @Override
    public String userProtocolUrl() {
        return CloudManager.getInstance().userProtocolUrl();
    }

    @Override
    public String privatePolicyUrl() {
        return CloudManager.getInstance().privatePolicyUrl();
    }

    /**
     * The gsdk_data_storage setting "gsdk_request_cloud_no_db"; without it the SDK config's
     * gsdk_request_cloud_no_db_default.
     */
    @Override
    public boolean isNoDB() {
        // The default is read first and without a null check, so IMainInternalService must be
        // registered even when the cache holds the setting.
        boolean defaultValue = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig()
                .gsdk_request_cloud_no_db_default;
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        JSONObject gsdkDataStorage = cacheService == null ? null : cacheService.optJsonObject("gsdk_data_storage");
        // For example, a missing cache service or a missing gsdk_data_storage object gives the
        // default. An object without the key also gives the default through optBoolean, so only a
        // stored value overrides it.
        return gsdkDataStorage == null ? defaultValue : gsdkDataStorage.optBoolean("gsdk_request_cloud_no_db", defaultValue);
    }

    @Override
    public boolean isMigratedSuccess() {
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        // Returns false when no cache service is registered or the flag is unset.
        // Boolean.TRUE.equals turns any other result, null included, into false.
        return cacheService != null && Boolean.TRUE.equals(cacheService.getBoolean("gsdk_cache_repo", "gsdk_request_cloud_migrate_success", false));
    }

    @Override
    public RequestCloudDao getDBDaoImpl() {
        RequestCloudDao dao = ModuleManager.INSTANCE.getService(IDatabaseService.class).getSdkDatabase().loadRequestCloudDao();
        // Callers get a proxy that implements only RequestCloudDao. Each call on it goes to
        // DbInvocationHandler, which was built with the real DAO.
        return (RequestCloudDao) Proxy.newProxyInstance(RequestCloudDao.class.getClassLoader(),
                new Class<?>[]{RequestCloudDao.class}, new DbInvocationHandler(dao));
    }

    @Override
    public RequestCloudDao getLuffyDaoImpl() {
        // A new instance is made on each call; nothing is cached here.
        return new RequestCloudDaoLuffyImpl();
    }
}
