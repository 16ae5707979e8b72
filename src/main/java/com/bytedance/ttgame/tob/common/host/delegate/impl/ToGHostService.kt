/*
 * Supplies the HostService delegates for a host that reports isHostToB as false. The logging,
 * network, app-log, Luffy and Frankie delegates are each created lazily on their first getter
 * call, and that same object is reused for the life of this service. The Npth, performance and
 * salvage-log getters return null, so callers must handle their absence. The constant map is
 * filled the first time it is read and always holds the config JSON path under
 * CONFIG_JSON_PATH_KEY.
 */
package com.bytedance.ttgame.tob.common.host.delegate.impl

import com.bytedance.ttgame.tob.common.host.base.impl.applog.AppLogDelegateImpl2
import com.bytedance.ttgame.tob.common.host.delegate.api.HostService
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.ALoggerDelegate
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.AppLogDelegate
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.FrankieDelegate
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.LuffyDelegate
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.NpthDelegate
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.PerformanceDelegate
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.SalvageLogDelegate
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.TTNetDelegate
import com.bytedance.ttgame.tob.common.host.delegate.impl.alog.ALoggerDelegateImpl
import com.bytedance.ttgame.tob.common.host.delegate.impl.frankie.FrankieDelegateImpl
import com.bytedance.ttgame.tob.common.host.delegate.impl.luffy.LuffyDelegateImpl
import com.bytedance.ttgame.tob.common.host.delegate.impl.ttnet.TTNetDelegateImpl

class ToGHostService: HostService {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * AppLogDelegateImpl2. Nothing is constructed until getAppLogDelegate is called.
     */
    private val applogDelegate: AppLogDelegateImpl2 by lazy {
        AppLogDelegateImpl2()
    }
    private val luffyDelegate: LuffyDelegateImpl by lazy {
        LuffyDelegateImpl()
    }
    private val aLoggerDelegate: ALoggerDelegateImpl by lazy {
        ALoggerDelegateImpl()
    }

    private val ttnetDelegate: TTNetDelegateImpl by lazy {
        TTNetDelegateImpl()
    }

    private val frankieDelegate: FrankieDelegateImpl by lazy {
        FrankieDelegateImpl()
    }

    /**
     * Returns false unconditionally. Other HostService implementations can answer differently.
     */
    override fun isHostToB(): Boolean {
        return false
    }

    override fun getAppLogDelegate(): AppLogDelegate {
        return applogDelegate
    }

    override fun getALoggerDelegate(): ALoggerDelegate {
        return aLoggerDelegate
    }

    override fun getTTNetDelegate(): TTNetDelegate {
        return ttnetDelegate
    }

    /**
     * The nullable return type lets this host declare that it has no such delegate. Callers must
     * null-check rather than expect a default.
     */
    override fun getNpthDelegate(): NpthDelegate? {
        return null
    }

    override fun getPerformanceDelegate(): PerformanceDelegate? {
        return null
    }

    override fun getSalvageLogDelegate(): SalvageLogDelegate? {
        return null
    }

    override fun getLuffyDelegate(): LuffyDelegate {
        return luffyDelegate
    }

    override fun getFrankieDelegate(): FrankieDelegate {
        return frankieDelegate
    }

    /**
     * This field is filled on first read rather than at construction. Every call returns this same
     * mutable HashMap through the read-only Map type.
     */
    private val hostConstantMap: HashMap<String, String> = HashMap()

    override fun getHostConstantMap(): Map<String, String> {
        // The emptiness check acts as first-use initialisation. Later calls skip the write and
        // return the map already holding the single entry.
        if(hostConstantMap.isEmpty()) {
            hostConstantMap["CONFIG_JSON_PATH_KEY"] = "gamelive_union/config.json"
        }
        return hostConstantMap
    }
}
