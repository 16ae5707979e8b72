package com.bytedance.ttgame.module.cloud.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;

/**
 * The cloud login configuration: fetched from the server once the device id is known, kept in
 * the local store, read by key.
 */
public interface ICloudService extends IModuleApi {
    void init();

    boolean compareAndSetRequestState(int expectState, int newState);

    void loadCloudInfo();

    void loadCloudInfo(ICloudServiceCallback<ProtocolAddressData> callback);

    /**
     * The value of one key of the configuration, e.g. "logo_url" (String), "identity_type"
     * (Integer) or "pass_emulator_payment" (Boolean); null for a key it does not hold.
     */
    Object fetchValue(String key);

    boolean isRequestSuccess();

    String userProtocolUrl();

    String privatePolicyUrl();

    boolean isNoDB();

    boolean isMigratedSuccess();

    RequestCloudDao getDBDaoImpl();

    RequestCloudDao getLuffyDaoImpl();
}
