package gsdk.impl.account.toutiao

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.sdk.module.account.api.LoginStatusEvent
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult
import org.greenrobot.eventbus.EventBus

/**
 * Reports the outcome of a user-center operation to the caller waiting in TTAccountService: a
 * LoginStatusEvent of the given event type (5 for the user center) whose result carries the
 * operation type and the error (code 0 on success).
 */
object ErrorReporter {
    @JvmStatic
    fun report(code: Int, operationType: Int, eventType: Int, message: String?) {
        reportError(operationType, eventType, GSDKError(code, message))
    }

    @JvmStatic
    fun reportError(operationType: Int, eventType: Int, error: GSDKError?) {
        val result = TTUserInfoResult()
        result.data = AccountResponseManager.getInstance().userInfo
        result.gsdkError = error
        result.operationType = operationType
        EventBus.getDefault().post(LoginStatusEvent(result, eventType))
    }
}

/** The user-center operation types that ErrorReporter reports. */
enum class LinkType(private val code: Int) {
    UNBIND_TT_RESULT_TYPE(3),
    UNBIND_DY_RESULT_TYPE(4),
    CHANGE_BIND_PHONE_RESUTL_TYPE(9),
    UNBIND_TAPTAP_RESULT_TYPE(18),
    LINK_DOUYIN(21),
    LINK_PHONE(23),
    UNLINK_PHONE(24);

    fun code(): Int = code
}
