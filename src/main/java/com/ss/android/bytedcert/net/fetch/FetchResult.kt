/*
 * Wraps a fetch outcome: a NetResult yields a success copying body and status; a throwable or bare
 * message yields a failure.
 */
package com.ss.android.bytedcert.net.fetch

import com.ss.android.cert.manager.utils.net.NetResult

class FetchResult : BaseResponse2{
    var throwable: Throwable? = null
    var message: String? = null

    var response: NetResult? = null

    /**
     * Success is set whatever status bcResponse reports.
     */
    constructor(response: NetResult, message: String?) : super() {
        this.response = response
        val bcResponse = response.bcResponse
        this.body = bcResponse.body
        this.status = bcResponse.status
        this.message = message
        this.success = true
    }

    constructor(throwable: Throwable?, message: String?) : super() {
        this.throwable = throwable
        this.message = message
        this.success = false
    }

    /**
     * Failure with neither response nor throwable, so both stay null.
     */
    constructor(message: String?) : super() {
        this.message = message
        this.success = false
    }
}
