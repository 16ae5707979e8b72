/*
 * Starts GameProtect with the app id from SdkConfig and records in started whether it came up.
 * Risk reports and extra ids are passed on only while that flag holds, and onRelease clears it.
 * isEmulatorBackUp asks the library within emulatorJudgmentWaitTime. If the library is not
 * started, or reports a failure, the server check through IMainInternalService answers instead.
 * Either answer is cached in isEmulator, which canShowVisitor reads together with the cloud key
 * pass_emulator.
 */
package com.bytedance.ttgame.module.gameprotect.impl

import android.content.Context
import com.bytedance.gameprotect.GameProtect
import com.bytedance.gameprotect.IEmulatorCallback
import com.bytedance.gameprotect.UserConfig
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.EmulatorResult
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback
import com.bytedance.ttgame.module.gameprotect.api.ISecureService

/**
 * Hands on to GameProtect. Its emulator verdict comes from the protection library once anti-cheat
 * runs; when the library gives none in time (or never started), the SDK server's check answers.
 */
class SecureService : ISecureService {
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * This flag is set only from GameProtect.isInitialized after startAntiCheat. An init that
     * throws leaves it false, so later calls go to the server or do nothing.
     */
    @Volatile
    private var started = false

    /** The last verdict, null until one arrived. */
    @Volatile
    var isEmulator: Boolean? = null
        /**
         * Both the library path and the server path write this value, so the latest answer to
         * arrive wins.
         */
        private set

    fun onInit(context: Context?, sdkConfig: SdkConfig?) {
        // Without a context or config, nothing is started and started stays false.
        if (context == null || sdkConfig == null) {
            return
        }
        try {
            GameProtect.init(UserConfig.Builder(context, sdkConfig.appId).build())
            GameProtect.startAntiCheat()
            started = GameProtect.isInitialized()
        } catch (t: Throwable) {
            log("game protect init failed: $t")
        }
    }

    fun onRelease() {
        // Only the flag is cleared. Afterwards, emulator checks go to the server, and extra info
        // and risk reports are dropped.
        started = false
    }

    override fun setParams(deviceId: String?, installId: String?) {
        if (started) {
            // Both ids are passed as given, nulls included.
            GameProtect.addExtraInfo(mapOf<String, Any?>("device_id" to deviceId, "install_id" to installId))
        }
    }

    override fun isEmulatorBackUp(callback: ISecureEmulatorCallback?) {
        if (!started) {
            checkByServer(callback)
            return
        }
        GameProtect.isEmulator(object : IEmulatorCallback {
            override fun OnSuccess(emulator: Boolean, type: String?) {
                isEmulator = emulator
                callback?.OnSuccess(emulator, type)
            }

            override fun OnFailure(message: String?) {
                log("game protect emulator check failed: $message")
                // After a library failure the server is asked, so the caller still hears a verdict
                // or a GSDKError.
                checkByServer(callback)
            }
        }, emulatorJudgmentWaitTime())
    }

    private fun checkByServer(callback: ISecureEmulatorCallback?) {
        // IMainInternalService must be registered, because the !! throws otherwise.
        ModuleManager.getService(IMainInternalService::class.java)!!.isEmulator(object : ICallback<EmulatorResult> {
            override fun onSuccess(result: EmulatorResult) {
                isEmulator = result.isEmulator
                // The type is the fixed string server, which lets callers tell this answer from
                // the library's.
                callback?.OnSuccess(result.isEmulator, "server")
            }

            override fun onFailed(result: EmulatorResult) {
                // A failure without a gsdkError becomes code -1, and isEmulator keeps its earlier
                // value.
                callback?.OnFailed(result.gsdkError ?: GSDKError(-1, "emulator check failed"))
            }
        })
    }

    override fun reportRiskInfo(scene: String?) {
        if (started) {
            GameProtect.reportRiskInfo(scene)
        }
    }

    /** Guest login is kept from emulators unless the cloud config lets them pass. */
    override fun canShowVisitor(): Boolean {
        // With no verdict yet (null) or a false verdict, guest login is allowed.
        if (isEmulator != true) {
            return true
        }
        // A missing cloud service, a missing key or a non-Boolean value all give false. For
        // example, the string true still hides guest login.
        return ModuleManager.getService(ICloudService::class.java)?.fetchValue("pass_emulator") as? Boolean ?: false
    }

    override fun emulatorJudgmentWaitTime(): Long = 3000L

    private fun log(message: String) {
        ModuleManager.getService(IGLogService::class.java)?.w("gsdk_secure", message)
    }
}
