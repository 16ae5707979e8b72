/*
 * Keeps a client UUID set on the network service. ensureClientUUID creates one only when the
 * stored value is null or empty. regenerateUUID always replaces it with a newly created value.
 * Both use !! on the service lookup and so throw if INetService is not registered.
 */
package gsdk.impl.account.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.INetService
import com.bytedance.ttgame.module.account.api.LoginLogger
import kotlin.jvm.JvmStatic

object MultiVisitorManager {

    private const val TAG = "gsdk_account_multi_visitor_manager"

    @JvmStatic
    fun ensureClientUUID() {
        LoginLogger.d(TAG, "init")
        val uuid = ModuleManager.getService(INetService::class.java)!!.clientUUID
        if (uuid.isNullOrEmpty()) {
            regenerateUUID()
        }
    }

    @JvmStatic
    fun regenerateUUID() {
        LoginLogger.d(TAG, "regenerateUUID")
        ModuleManager.getService(INetService::class.java)!!
            .setClientUUID(ModuleManager.getService(INetService::class.java)!!.createNewUUID())
    }
}
