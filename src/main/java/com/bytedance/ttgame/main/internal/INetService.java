/*
 * Declares network helpers: adding common parameters to requests, VPN and proxy detection,
 * connection quality, a client UUID, and a TTLog network client.
 */
package com.bytedance.ttgame.main.internal;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;
import com.bytedance.ttgame.main.internal.net.INetworkClient;

import java.util.Map;

/**
 * 提供SDK核心模块接口服务
 */
@InternalApi
public interface INetService extends IModuleApi{

    /**
     * NET_OSDK is 1000, not a power of two, so it does not combine with the level bits below.
     */
    public static final int NET_OSDK = 1000;
    /**
     * Levels are single bits 1, 2, 4, 8 and 16, so they can be OR-ed together. For example,
     * NET_LEVEL1 | NET_LEVEL3 gives 5 as the level argument.
     */
    public static final int NET_LEVEL1 = 1<<0;
    public static final int NET_LEVEL2 = 1<<1;
    public static final int NET_LEVEL3 = 1<<2;
    public static final int NET_LEVEL4 = 1<<3;
    public static final int NET_LEVEL5 = 1<<4;

    INetworkClient newTTLogNetworkClient(Context context);

    String addCommonParams(String url, boolean isMutable, Map<String,String> params);

    /**
     * Unlike addCommonParams, which returns a URL string, this variant takes a level and returns a
     * parameter map.
     */
    Map<String,String> addCommonParamsWithlevel(String url, boolean isMutable, int level, Map<String,String> params);

    boolean isVpnOn(Context context);

    boolean isUsingProxy(Context context);

    int getNetEffectiveConnectionType();

    void setClientUUID(String id);

    String getClientUUID();

    String createNewUUID();
}
