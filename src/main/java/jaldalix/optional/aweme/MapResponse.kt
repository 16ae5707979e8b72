/*
 * Gson model that adds a data map to BaseResponse. Code and message come from BaseResponse, a
 * missing message reads as "null", and isSuccess is inherited rather than defined here.
 */
package jaldalix.optional.aweme

import com.bytedance.ttgame.tob.common.host.base.api.pojo.BaseResponse
import com.google.gson.annotations.SerializedName

internal class MapResponse : BaseResponse(), ApiResult {

    @SerializedName("data")
    private var data: Map<String, Any>? = null

    fun setData(value: Map<String, Any>?) {
        data = value
    }

    fun getData(): Map<String, Any>? {
        return data
    }

    override fun getMessage(): String {
        return this.message ?: "null"
    }

    override fun getCode(): Int {
        return this.code
    }

}
