/*
 * Opens the compliance protocol panel as a dynamic module. openPanel first registers a factory
 * with the RN engine service that returns a new ProtocolBridge built from the given params, then
 * asks the dynamic service to open the module by name. If the dynamic service or the activity is
 * missing, the caller's listener gets onDegrade(null). Otherwise the caller's listener is wrapped,
 * so failures and errors are logged through ProtocolLogger2 before they are passed on.
 */
package gsdk.impl.compliance.protocol

import android.app.Activity
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.dynamic.api.IDynamicListener
import com.bytedance.ttgame.module.dynamic.api.IDynamicService
import com.bytedance.ttgame.module.rn.api.IRNEngineService
import com.bytedance.ttgame.module.rn.api.model.UnityMessage
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface

object ProtocolDynamicLauncher {
    private fun createBridge(param: Map<String, *>): ICommonBridgeInterface {
        return ProtocolBridge(param)
    }

    fun openPanel(
        context: Activity?,
        param: Map<String, *>,
        dynamicListener: IDynamicListener?
    ) {
        val rnService =
            ModuleManager.getService(IRNEngineService::class.java)
        // The bridge is registered before the open call; if there is no RN service, nothing is
        // registered, but the module is still opened.
        rnService?.registerRNAPI {
            return@registerRNAPI createBridge(param)
        }
        openDynamicModule(
            context,
            param,
            dynamicListener
        )
    }

    private fun openDynamicModule(
        context: Activity?,
        param: Map<String, *>,
        dynamicListener: IDynamicListener?
    ) {
        val dynamicService =
            ModuleManager.getService(IDynamicService::class.java)
        // Both early returns send the same onDegrade(null), so the listener cannot tell a missing
        // service from a missing activity.
        if (dynamicService == null) {
            dynamicListener?.onDegrade(null)
            return
        }
        if (context == null) {
            dynamicListener?.onDegrade(null)
            return
        }
        // The module name is the same string that ProtocolBridge.getName returns.
        dynamicService.openModuleByName(
            context,
            "dynamic_gsdk_compliance_protocol",
            param,
            ProtocolDynamicListener(dynamicListener)
        )
    }

    class ProtocolDynamicListener(dynamicListener: IDynamicListener?) :
        IDynamicListener {
        /**
         * May be null; every callback checks it, so with no listener only onFailed and onError
         * still do anything (they log).
         */
        private val listener: IDynamicListener?

        init {
            listener = dynamicListener
        }

        override fun onMessage(message: UnityMessage?) {
            if (listener != null) {
                listener.onMessage(message)
            }
        }

        override fun onWindowCreated(param: String?) {
            if (listener != null) {
                listener.onWindowCreated(param)
            }
        }

        override fun onPageCreated() {
            if (listener != null) {
                listener.onPageCreated()
            }
        }

        override fun onFailed(s: String?) {
            ProtocolLogger2.logError(
                "ProtocolDynamic",
                "onFailed: $s"
            )
            if (listener != null) {
                listener.onFailed(s)
            }
        }

        override fun onDegrade(s: HashMap<String, Any>?) {
            if (listener != null) {
                listener.onDegrade(s)
            }
        }

        override fun onError(error: GSDKError?) {
            ProtocolLogger2.logError(
                "ProtocolDynamic",
                "onError: $error"
            )
            if (listener != null) {
                listener.onError(error)
            }
        }
    }
}
