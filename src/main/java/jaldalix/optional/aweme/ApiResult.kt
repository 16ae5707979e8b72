/*
 * Common view of a server reply: message, numeric code and success flag.
 */
package jaldalix.optional.aweme

internal interface ApiResult {

    fun getMessage(): String

    fun getCode(): Int

    fun isSuccess(): Boolean

}
