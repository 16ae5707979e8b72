/*
 * Builds the configuration for the Douyin open SDK and fills it with host-side services backed by
 * the framework's ServiceManager. createConfig wires an event sink that forwards to the core data
 * service, a host info provider, the TTNet network service, image, log and ticket services, and an
 * option service that computes common request parameters on demand. The nested HostInfoService
 * reads most of its answers from the app log and core data services at call time, and
 * LogServiceImpl forwards to ALogger. Most functions first offer the call to PatchProxy with the
 * changeQuickRedirect field of their own object or class, and a non-null proxy result replaces
 * their body.
 */
package jaldalix.optional.aweme

import android.content.Context
import android.net.Uri
import android.util.SparseArray
import com.bytedance.sdk.open.aweme.adapter.ttnet.OpenNetworkTTNetServiceImpl
import com.bytedance.sdk.open.aweme.core.OpenHostInfoService
import com.bytedance.sdk.open.aweme.core.OpenLogService
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.util.AppInfoUtil
import com.bytedance.ttgame.tob.common.host.framework.util.HashUtil
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * 抖音开放平台初始化
 */
object DouYinOpenSdkConfigProvider {

    /**
     * Each call returns a new config with a new HostInfoService bound to the given context.
     */
    fun createConfig(context: Context, clientKey: String): DouYinOpenSDKConfig {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(
                context,
                clientKey
            ),
            this,
            changeQuickRedirect,
            false,
            "cb8fe4e3910275a942a66eebf22c840a"
        )
        if (patchResult != null) {
            return (patchResult.result as DouYinOpenSDKConfig)
        } else {
            // The event service hands every key and payload unchanged to sendLog2. The option
            // service lambda calls buildCommonParams on each invocation, so the parameters are
            // recomputed rather than captured once.
            return DouYinOpenSDKConfig.Builder()
                .context(context)
                .clientKey(clientKey)
                .eventService { key, data ->
                    sendLog2(key, data)
                }
                .hostInfoService(HostInfoService(context))
                .networkService(OpenNetworkTTNetServiceImpl())
                .imageService(GlideImageServiceImpl())
                .logService(LogServiceImpl())
                .openOptionService {
                    buildCommonParams()
                }
                .enableDefaultTicketGuard(true)
                .useClientTicket(true)
                .hostTicketService(OpenHostTicketServiceImpl())
                .build()
        }
    }

    /**
     * Passes false as the first argument of the core data service's sendLog; a null data payload
     * is passed through as it is.
     */
    private fun sendLog2(key: String, data: JSONObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    key,
                    data
                ),
                null,
                changeQuickRedirect,
                true,
                "294b441073420266666d55ff8d45baa7"
            ) == null
        ) {
            ServiceManager.getService(ICoreDataService::class.java).sendLog(
                false,
                key, data
            )
        }
    }

    /**
     * Supplies host values to the open SDK. Values that can change are read from the framework
     * services or the stored context on each call, with no caching.
     */
    class HostInfoService(private val context: Context) : OpenHostInfoService {

        /**
         * Takes the app log service's did, hashes it to a long with HashUtil and returns that
         * number as a decimal string.
         */
        override fun a(): String {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                "3f1a17a7616aea3c28d788404a14f72d"
            )
            if (patchResult != null) {
                return (patchResult.result as String)
            } else {
                return HashUtil.longHashCode(
                    ServiceManager.getService(IAppLogService::class.java).did
                ).toString()
            }
        }

        /**
         * Returns a fixed literal instead of reading a value from any service.
         */
        override fun c(): String {
            return "YOUR_APP_ID"
        }

        override fun b(): String {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                "747bd028d5960541611bc47155d473ef"
            )
            if (patchResult != null) {
                return (patchResult.result as String)
            } else {
                return if (AppInfoUtil.isLocalTest(context)) "local_test" else "osdk"
            }
        }

        override fun d(): String {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                "ce13cfe9f385acf340e0abde06aab31e"
            )
            if (patchResult != null) {
                return (patchResult.result as String)
            } else {
                return AppInfoUtil.getAppName(context)
            }
        }

        /**
         * Always returns null, so no sparse array is supplied.
         */
        override fun i(): SparseArray<String>? {
            return null
        }

        /**
         * getHostVersion returns a pair: e and f return its second element as a string, and g
         * returns its first element directly. For example, a pair with first "1.2.0" and second
         * 120 gives "120" from e and f and "1.2.0" from g.
         */
        override fun e(): String {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                "587afe09881bcb5ae45face3ca9aa3e3"
            )
            if (patchResult != null) {
                return (patchResult.result as String)
            } else {
                val varGetHostVersion =
                    ServiceManager.getService(ICoreDataService::class.java).getHostVersion()
                return varGetHostVersion.second.toString()
            }
        }

        /**
         * The return type allows null, but without a patch the toString call always produces a
         * non-null string.
         */
        override fun f(): String? {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                "0bc647f7b99c123bef0cf71b9e046859"
            )
            if (patchResult != null) {
                return (patchResult.result as String?)
            } else {
                val varGetHostVersion =
                    ServiceManager.getService(ICoreDataService::class.java).getHostVersion()
                return varGetHostVersion.second.toString()
            }
        }

        override fun g(): String {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                "78a300e42151d4a2d2b963804240f013"
            )
            if (patchResult != null) {
                return (patchResult.result as String)
            } else {
                val varGetHostVersion =
                    ServiceManager.getService(ICoreDataService::class.java).getHostVersion()
                return varGetHostVersion.first
            }
        }


        /**
         * Returns the app log service's iid; the nullable return type lets a missing value pass
         * through.
         */
        override fun h(): String? {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                "dca163c66a4365746a12cdb7a270e0fa"
            )
            if (patchResult != null) {
                return (patchResult.result as String?)
            } else {
                return ServiceManager.getService(IAppLogService::class.java).iid
            }
        }

        /**
         * Patch hook for HostInfoService's own methods, separate from the outer object's field.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Only d overrides OpenLogService here, and it writes at error level. The three named helpers
     * write at debug, info and warn level.
     */
    class LogServiceImpl : OpenLogService {
        override fun d(tag: String, content: String) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        tag,
                        content
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    "71f018d54f09955354f210c268fc6e76"
                ) == null
            ) {
                ALogger.e(tag, content)
            }
        }

        fun logDebug(tag: String, content: String) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        tag,
                        content
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    "91d319c85d524296f9a0a842e20e2094"
                ) == null
            ) {
                ALogger.d(tag, content)
            }
        }

        fun logInfo(tag: String, content: String) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        tag,
                        content
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    "3072714f50db43f14d7830a504145035"
                ) == null
            ) {
                ALogger.i(tag, content)
            }
        }

        fun logWarn(tag: String, content: String) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        tag,
                        content
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    "3fc1267d012e9c48659bb83da5d24995"
                ) == null
            ) {
                ALogger.w(tag, content)
            }
        }

        /**
         * Patch hook for LogServiceImpl's methods, separate from the other hooks in this file.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * Lets the app log service append its common parameters to the open platform base address,
     * then reads them back out of the query string into a map. Names with a null or empty value
     * are dropped, and for a repeated name only the first value is kept: a query of a=1&b=&a=2
     * yields {a=1}. An exception while parsing is logged, and the function then returns null.
     */
    private fun buildCommonParams(): HashMap<String, String>? {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            null,
            changeQuickRedirect,
            true,
            "de151a9c00d006d37a748d1b9d184a0d"
        )
        if (patchResult != null) {
            return (patchResult.result as HashMap<String, String>?)
        } else {
            val data = ServiceManager.getService(IAppLogService::class.java).addCommonParams(
                "https://open.douyin.com",
                false
            )
            // Uri.getQueryParameterNames throws for a non-hierarchical URI, and that lands in the
            // catch below.
            try {
                val map = hashMapOf<String, String>()
                val uri = Uri.parse(data)
                val queryNames = uri.queryParameterNames
                for (p in queryNames) {
                    val value = uri.getQueryParameter(p)
                    if (!value.isNullOrEmpty())
                        map[p] = value
                }
                return map
            } catch (e: Exception) {
                ALogger.e(
                    "Aweme.AwemeServiceManager",
                    "OpenOptionService error: ${e.message}"
                )
                return null
            }
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
