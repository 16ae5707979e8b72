package com.bytedance.ttgame.core.net;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import gsdk.impl.core.DEFAULT.ServerUrls;

/**
 * Hands out the retrofit clients of the SDK's servers; initHost picks the game SDK (GSDK) and
 * account (BSDK) hosts of the environment the config names: test (BOE), sandbox or online.
 */
public class RetrofitService implements IRetrofitService {

    private volatile String gsdkUrl = ChannelConstants.GSDK_SERVER_URL;
    private volatile String bsdkUrl = ChannelConstants.BSDK_SERVER_URL;

    @Override
    public void initHost(SdkConfig sdkConfig) {
        if (sdkConfig != null && sdkConfig.mIsBoe) {
            gsdkUrl = ServerUrls.getUrl("gsdk_server_url_boe");
        } else if (sdkConfig != null && sdkConfig.mIsSandBox) {
            gsdkUrl = ServerUrls.getUrl("gsdk_server_url_sandbox");
            bsdkUrl = ServerUrls.getUrl("bsdk_server_url_sandbox");
        } else {
            gsdkUrl = ChannelConstants.GSDK_SERVER_URL;
            bsdkUrl = ChannelConstants.BSDK_SERVER_URL;
        }
    }

    @Override
    public IRetrofit createNewRetrofit(String baseUrl) {
        return new TTRetrofit(baseUrl);
    }

    @Override
    public IRetrofit createAccountGsdkRetrofit() {
        return new TTRetrofit(gsdkUrl);
    }

    @Override
    public IRetrofit createAccountBsdkRetrofit() {
        return new TTRetrofit(bsdkUrl);
    }

    @Override
    public String getAccountBsdkUrl() {
        return bsdkUrl;
    }

    /** Accounts are served by the SDK's own hosts; no privately deployed account host is set up. */
    @Override
    public boolean useAccountPrivatizationHost() {
        return false;
    }

    @Override
    public boolean needMergeAccountHost() {
        return false;
    }
}
