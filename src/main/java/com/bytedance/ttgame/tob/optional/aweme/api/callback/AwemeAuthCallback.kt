/*
 * Receives the outcome of a Douyin authorization as one AuthResponse.
 */
package com.bytedance.ttgame.tob.optional.aweme.api.callback

import com.bytedance.ttgame.tob.optional.aweme.api.responce.AuthResponse

interface AwemeAuthCallback {
    fun onResponse(response: AuthResponse)
}
