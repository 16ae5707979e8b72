/*
 * Holds the integer result codes used by the ticket flow and maps most of them to their constant
 * names as message text. Codes -2001 to -2006 and -9999 belong to jaldalix, and -200001 belongs to
 * OSDK. 41001, 41102 and 10007 have no message entry.
 */
package jaldalix.optional.aweme

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 错误码常量
 */
object ResultCodes {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 成功
     */
    const val SUCCESS = 0

    // ========== jaldalix 错误码 ==========

    /**
     * 未设置 TicketDelegate
     */
    const val NOT_SET_TICKET_DELEGATE = -2001

    /**
     * 获取 openId 失败
     */
    const val GET_OPEN_ID_FAIL = -2002

    /**
     * 未设置 clientKey
     */
    const val NOT_SET_CLIENT_KEY = -2003

    /**
     * 参数错误
     */
    const val TICKET_PARAM_ERROR = -2004

    /**
     * 获取 clientCode 错误
     */
    const val TICKET_CLIENT_CODE_ERROR = -2005

    /**
     * 获取 accessCode 错误
     */
    const val TICKET_ACCESS_CODE_ERROR = -2006

    /**
     * 其他错误
     */
    const val TICKET_OTHER_ERR = -9999

    // ========== OSDK 错误码 ==========

    /**
     * OSDK 未初始化
     */
    const val OSDK_NOT_INIT = -200001

    // ========== 其他错误码 ==========

    const val ERROR_41001 = 41001

    const val ERROR_41102 = 41102

    const val ERROR_10007 = 10007

    /**
     * 错误码到错误信息的映射
     */
    private val errorMessages: Map<Int, String> = mapOf(
        SUCCESS to "SUCCESS",
        OSDK_NOT_INIT to "OSDK_NOT_INIT",
        NOT_SET_TICKET_DELEGATE to "NOT_SET_TICKET_DELEGATE",
        GET_OPEN_ID_FAIL to "GET_OPEN_ID_FAIL",
        NOT_SET_CLIENT_KEY to "NOT_SET_CLIENT_KEY",
        TICKET_PARAM_ERROR to "TICKET_PARAM_ERROR",
        TICKET_CLIENT_CODE_ERROR to "TICKET_CLIENT_CODE_ERROR",
        TICKET_ACCESS_CODE_ERROR to "TICKET_ACCESS_CODE_ERROR",
        TICKET_OTHER_ERR to "TICKET_OTHER_ERR"
    )

    /**
     * 根据错误码获取错误信息
     *
     * @param code 错误码
     * @return 错误描述
     */
    fun getErrorMessage(code: Int): String {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(code), this, changeQuickRedirect, false, "04be3a9f8b14023123ad84ac9d651999"
        )
        if (patchProxy != null) {
            return patchProxy.result as String
        }
        // Codes missing from the map, such as 41001, 41102 and 10007, give an empty string instead
        // of null. For example, getErrorMessage(-2001) returns "NOT_SET_TICKET_DELEGATE" while
        // getErrorMessage(41001) returns "".
        return errorMessages[code] ?: ""
    }
}
