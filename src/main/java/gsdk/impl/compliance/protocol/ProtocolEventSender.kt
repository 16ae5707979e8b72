/*
 * Packs the arguments into a ProtocolManageEvent and posts it on the default EventBus.
 */
package gsdk.impl.compliance.protocol

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolManageEvent
import org.greenrobot.eventbus.EventBus

object ProtocolEventSender {
    fun postProtocolEvent(
        errorCode: Int,
        type: Int,
        message: String?,
        status: Int
    ) {
        val params = ProtocolEventData()
        // The type argument is stored as code, while errorCode goes into the GSDKError.
        params.code = type
        params.error = GSDKError(errorCode, message)
        val event = ProtocolManageEvent(params, status)
        EventBus.getDefault().post(event)
    }
}
