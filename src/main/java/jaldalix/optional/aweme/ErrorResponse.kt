/*
 * Gson model of an error-style reply with err_no, err_msg and log_id. Success means err_no is
 * exactly 0, and err_no starts at -1, so a reply without that field counts as a failure.
 */
package jaldalix.optional.aweme

import com.google.gson.annotations.SerializedName

internal class ErrorResponse : ApiResult {

    @SerializedName("err_msg")
    private var errMsg: String? = null

    @SerializedName("log_id")
    private var logId: String? = null

    @SerializedName("err_no")
    private var errNo = -1

    fun setErrNo(value: Int) {
        errNo = value
    }

    fun getErrNo(): Int {
        return errNo
    }

    fun setErrMsg(value: String?) {
        errMsg = value
    }

    fun getErrMsg(): String? {
        return errMsg
    }

    fun setLogId(value: String?) {
        logId = value
    }

    fun getLogId(): String? {
        return logId
    }

    /**
     * A missing err_msg yields the four-letter text "null".
     */
    override fun getMessage(): String {
        return errMsg ?: "null"
    }

    override fun getCode(): Int {
        return errNo
    }

    override fun isSuccess(): Boolean {
        return errNo == 0
    }

}
