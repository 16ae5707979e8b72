package gsdk.impl.account.toutiao

import android.content.Context
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.module.account.impl.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun accountPrefs() = ModuleManager.getAppContext()!!.getSharedPreferences("gsdk_account", Context.MODE_PRIVATE)

/**
 * Login platforms the game switched off (SDK config "disabled_login_platforms", user types such as
 * 3, 4, 16): they are left out of the login panel and of the account management.
 */
object FeatureSwitch {
    @JvmStatic
    fun isPlatformDisabled(userType: Int): Boolean {
        val raw = ModuleManager.getService(ICoreInternalService::class.java)?.sdkConfig?.rawConfig ?: return false
        val list = raw.optJSONArray("disabled_login_platforms") ?: return false
        return (0 until list.length()).any { list.optInt(it) == userType }
    }
}

/** The user's answer to the protocol check boxes, and how the game wants them preselected. */
object ProtocolStatusStore {
    @JvmStatic
    fun getStatus(key: String): Boolean = accountPrefs().getBoolean(key, accountPrefs().getInt("protocol_select_type", 0) == 1)

    @JvmStatic
    fun setStatus(checked: Boolean, key: String) = accountPrefs().edit().putBoolean(key, checked).apply()

    @JvmStatic
    fun setProtocolSelectType(type: Int) = accountPrefs().edit().putInt("protocol_select_type", type).apply()
}

/** Texts of the account module's own error codes. */
object ErrorMessages {
    @JvmStatic
    fun getErrorMessage(code: Int): String {
        val context = ModuleManager.getAppContext()!!
        return when (code) {
            -109800 -> context.getString(R.string.gsdk_account_not_login)
            -103001 -> context.getString(R.string.gsdk_account_network_error)
            else -> context.getString(R.string.gsdk_account_client_error)
        }
    }
}

/** Passport error codes: -1005 is a request that got no answer. */
object ErrorCodeUtil {
    @JvmStatic
    fun isNetworkError(code: Int): Boolean = code == -1005

    @JvmStatic
    fun toGsdkErrorCode(passportCode: Int?): Int = if (passportCode != null && isNetworkError(passportCode)) -103001 else -100999
}

object TimeFormatUtil {
    @JvmStatic
    fun formatTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
}
