/*
 * Bridge, named after the compliance protocol module, that reacts to two event names from the
 * dynamic panel. "closePanel" calls ProtocolHelper.logProtocolEvent and
 * "closePanelAndClearAllDialog" calls ProtocolHelper.clearDialogs; any other name, the event
 * params and the callback are ignored.
 */
package gsdk.impl.compliance.protocol

import android.app.Activity
import android.content.Intent
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback

class ProtocolBridge(param: Map<String, *>?) : ICommonBridgeInterface() {
    override fun getName(): String {
        return "dynamic_gsdk_compliance_protocol"
    }

    override fun onBridgeCalled(
        eventName: String?,
        eventParam: HashMap<*, *>?,
        callback: IResultCallback?
    ) {
        if ("closePanel" == eventName) {
            ProtocolHelper.logProtocolEvent()
        } else if ("closePanelAndClearAllDialog" == eventName) {
            ProtocolHelper.clearDialogs()
        }
    }

    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Never claims an activity result.
        return false
    }
}
