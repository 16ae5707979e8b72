package gsdk.impl.push.DEFAULT

import android.content.Context
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService

/**
 * What this device registers with at the push service: the app's ids from the SDK config, the
 * device id from device registration, and the token of the last registration.
 */
internal class PushSettings(private val context: Context) {
    private val core = ModuleManager.getService(ICoreInternalService::class.java)

    fun appId(): Int = core?.sdkConfig?.appId?.toIntOrNull() ?: 0

    fun deviceId(): Long = core?.deviceId?.toLongOrNull() ?: 0L

    fun channel(): String = core?.sdkConfig?.channel ?: ""

    fun token(): String = com.bytedance.push.b.a().getToken(context)

    /** The game's config gives no app secret: the push service here signs nothing. */
    fun secret(): ByteArray = ByteArray(0)

    fun region(): String = if (PushManager.shared.isOverseas()) "i18n" else "cn"
}
