package gsdk.impl.push.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.ss.android.common.applog.AppLog

/**
 * The ids the data sync starts with: device, app, install, user and channel.
 */
class h {
    companion object b {
        private val core: ICoreInternalService?
            get() = ModuleManager.getService(ICoreInternalService::class.java)

        fun a(): String = core?.deviceId ?: ""

        fun b(): String = core?.sdkConfig?.appId ?: ""

        fun c(): String = core?.installId ?: ""

        fun d(): String = AppLog.getUserId() ?: ""

        fun e(): String = core?.sdkConfig?.channel ?: ""
    }
}
