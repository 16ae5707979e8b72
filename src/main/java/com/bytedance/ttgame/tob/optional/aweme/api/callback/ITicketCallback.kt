/*
 * Ticket result: untyped data, or an error code and message.
 */
package com.bytedance.ttgame.tob.optional.aweme.api.callback

interface ITicketCallback {
    fun onSuccess(data: Any?)

    fun onFail(errCode: Int, errMsg: String)
}
