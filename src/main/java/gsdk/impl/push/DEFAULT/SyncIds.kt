package gsdk.impl.push.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.ss.android.common.applog.AppLog

/**
 * The ids the data sync starts with: device, app, install, user and channel, and its environment.
 */
class SyncIds {
    companion object {
        private val core: ICoreInternalService?
            get() = ModuleManager.getService(ICoreInternalService::class.java)

        fun deviceId(): String = core?.deviceId ?: ""

        fun appId(): String = core?.sdkConfig?.appId ?: ""

        fun installId(): String = core?.installId ?: ""

        fun userId(): String = AppLog.getUserId() ?: ""

        fun channel(): String = core?.sdkConfig?.channel ?: ""

        fun sandbox(): Boolean = core?.sdkConfig?.mIsSandBox ?: false
    }
}
