package com.bytedance.ttgame.main.internal.net;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

/**
 * 提供SDK网络接口服务
 */
@InternalApi
public interface IRetrofitService extends IModuleApi {

    /**
     * Sets the hosts from the config; comes before any of the create methods.
     */
    void initHost(SdkConfig sdkConfig);

    IRetrofit createNewRetrofit(String baseUrl);

    IRetrofit createAccountGsdkRetrofit();

    IRetrofit createAccountBsdkRetrofit();

    String getAccountBsdkUrl();

    boolean useAccountPrivatizationHost();

    boolean needMergeAccountHost();
}
