/*
 * Sends QR-code login debug and error messages through one module logger, fetched on first use
 * from the SDK monitor log service, and tags every entry with the same fixed module tag.
 */
package gsdk.impl.account.toutiao

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService

object QrCodeLogger {
    private const val LOG_TAG = "gsdk_qrcode_login"
    private const val MODULE_TAG = "qrcode_login"

    private val logger = ModuleManager.getService(ISdkMonitorLogService::class.java)!!
        .newModuleLogger(LOG_TAG)

    fun logDebug(msg: String) {
        logger.d(MODULE_TAG, msg)
    }

    fun logError(msg: String) {
        logger.e(MODULE_TAG, msg, null)
    }
}
