/*
 * Declares what the host app hands to the SDK: a flag, one getter for each delegate, and a map of
 * host constants. Code such as AppLogService and CachedDataUtils fetches HostService from
 * ServiceManager and calls the getter again each time it needs a delegate.
 */
package com.bytedance.ttgame.tob.common.host.delegate.api;

import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.ALoggerDelegate;
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.AppLogDelegate;
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.FrankieDelegate;
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.LuffyDelegate;
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.NpthDelegate;
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.PerformanceDelegate;
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.SalvageLogDelegate;
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.TTNetDelegate;
import com.bytedance.ttgame.tob.framework.service.annotation.IService;

import java.util.Map;

/**
 * What the host app lends the SDK: its AppLog, logger, network, settings store and patch
 * delegates. A null delegate means the host has none.
 */
public interface HostService extends IService {
    boolean isHostToB();

    /**
     * The delegate that AppLogService forwards ids, flush, header info and common params to.
     */
    AppLogDelegate getAppLogDelegate();

    ALoggerDelegate getALoggerDelegate();

    TTNetDelegate getTTNetDelegate();

    NpthDelegate getNpthDelegate();

    PerformanceDelegate getPerformanceDelegate();

    SalvageLogDelegate getSalvageLogDelegate();

    /**
     * The settings delegate behind CachedDataUtils, which uses it for both remote settings and the
     * key-value store.
     */
    LuffyDelegate getLuffyDelegate();

    FrankieDelegate getFrankieDelegate();

    /**
     * Host constants as string keys and string values.
     */
    Map<String, String> getHostConstantMap();
}
