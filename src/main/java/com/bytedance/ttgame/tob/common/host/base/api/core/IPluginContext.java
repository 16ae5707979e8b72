package com.bytedance.ttgame.tob.common.host.base.api.core;

import android.util.Pair;

import com.bytedance.ttgame.tob.framework.service.annotation.IService;

import java.util.Map;

/**
 * What the host offers the plugins: the channel plugin's version, its URL helper and its init
 * interceptors.
 */
public interface IPluginContext extends IService {
    Pair<String, Integer> getChannelVersion();

    NetUtils getNetUtils();

    void registerInitInterceptor(InitInterceptor interceptor);

    void registerInitInterceptorWithPriority(InitInterceptor interceptor, int priority);

    interface NetUtils {
        /** The URL with the channel's params added; null leaves it as it was. */
        String getUrlAfterHandle(String url, boolean isApi, Map<String, String> headers);
    }
}
