/*
 * Outcome of a role report: success, or a code and message.
 */
package com.bytedance.ttgame.tob.optional.aweme.api.callback

interface IGameRoleReportResult {
    fun onSuccess()

    fun onFailed(errorCode: Int, errorMsg: String)
}
