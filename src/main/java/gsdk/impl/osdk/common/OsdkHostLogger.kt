/*
 * Routes log calls under a tag prefixed with "[OSDK]", sending each one to the IGLogService found
 * through ModuleManager or, when none is registered, to android.util.Log. The service is looked up
 * once, when the companion is first used, and every method shares that result.
 */
package gsdk.impl.osdk.common

import android.util.Log
import com.bytedance.osdk.inner.host_api.IHostLogger
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.log.IGLogService

/**
 * OSDK-HOSTAPI 日志服务实现
 * 优先使用 IGLogService，不可用时使用 android.util.Log
 */
class OsdkHostLogger : IHostLogger {

    override fun debug(tag: String, msg: String) {
        logService?.let {
            it.d(TAG_PREFIX + tag, msg)
        } ?: Log.d(TAG_PREFIX + tag, msg)
    }

    override fun error(tag: String, msg: String) {
        logService?.let {
            it.e(TAG_PREFIX + tag, msg)
        } ?: Log.e(TAG_PREFIX + tag, msg)
    }

    /**
     * With a service present but tr null, the inner let yields null, so the elvis sends the
     * message to android.util.Log instead of the service; warn with a nullable throwable behaves
     * the same way.
     */
    override fun error(tag: String, msg: String, tr: Throwable?) {
        logService?.let { service ->
            tr?.let {
                service.e(TAG_PREFIX + tag, msg, it)
            }
        } ?: Log.e(TAG_PREFIX + tag, msg, tr)
    }

    override fun error(tag: String, tr: Throwable) {
        logService?.let {
            it.e(TAG_PREFIX + tag, "", tr)
        } ?: Log.e(TAG_PREFIX + tag, "", tr)
    }

    override fun info(tag: String, msg: String) {
        logService?.let {
            it.i(TAG_PREFIX + tag, msg)
        } ?: Log.i(TAG_PREFIX + tag, msg)
    }

    override fun verbose(tag: String, msg: String) {
        logService?.let {
            it.v(TAG_PREFIX + tag, msg)
        } ?: Log.v(TAG_PREFIX + tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        logService?.let {
            it.w(TAG_PREFIX + tag, msg)
        } ?: Log.w(TAG_PREFIX + tag, msg)
    }

    override fun warn(tag: String, msg: String, tr: Throwable?) {
        logService?.let { service ->
            tr?.let {
                service.w(TAG_PREFIX + tag, msg, it)
            }
        } ?: Log.w(TAG_PREFIX + tag, msg, tr)
    }

    override fun warn(tag: String, tr: Throwable) {
        logService?.let {
            it.w(TAG_PREFIX + tag, tr)
        } ?: Log.w(TAG_PREFIX + tag, tr)
    }

    companion object {
        const val TAG_PREFIX = "[OSDK]"
        /**
         * Resolved a single time; a null here sends all later calls to android.util.Log.
         */
        val logService: IGLogService? = ModuleManager.getService(IGLogService::class.java)
    }
}
