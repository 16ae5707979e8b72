/*
 * Internal contract for getting a Douyin access token and open id for SDK calls. Each runWith
 * method hands its result to a block instead of returning it. The two-argument blocks take a
 * nullable DouYinAuthInfo and a nullable AwemeAuthException, so callers must handle either being
 * absent. Listeners added here can also be removed, and both methods accept null.
 */
package com.bytedance.ttgame.tob.optional.aweme.api

import android.app.Activity
import com.bytedance.ttgame.tob.framework.service.annotation.IService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthException
import com.bytedance.ttgame.tob.optional.aweme.api.callback.DouYinAuthInfo
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IAuthInfoClearListener
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IDouYinAuthInfoDelegate
import com.bytedance.ttgame.tob.optional.aweme.api.ticket.ITicketDelegate

/**
 * The Douyin token for the SDK's own calls: from the cache, else from the game's delegate.
 */
interface IAwemeAuthInnerService : IService {
    fun getCpSetAuthDelegate(): IDouYinAuthInfoDelegate?

    fun getDouYinAuthInfoSync(): DouYinAuthInfo

    /**
     * These single-value variants pass only the token or the open id string, and their signature
     * has no error path.
     */
    fun runWithCpDouYinAccessToken(block: (douYinAccessToken: String) -> Unit)

    fun runWithCpDouYinOpenId(block: (douYinOpenId: String) -> Unit)

    fun runWithUpdateDouYinAuthInfo(block: (DouYinAuthInfo) -> Unit)

    fun runWithDouYinAuthInfo(block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit)

    fun runWithUpdateDouYinAuthInfo(block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit)

    /**
     * These overloads add a list of scope names to the request.
     */
    fun runWithDouYinAuthInfo(scopes: List<String>, block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit)

    fun runWithUpdateDouYinAuthInfo(scopes: List<String>, block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit)

    fun addAuthClearListener(listener: IAuthInfoClearListener?)

    fun removeAuthClearListener(listener: IAuthInfoClearListener?)

    /**
     * verifiedExchange answers through the AwemeAuthCallback, whose AuthResponse carries an error
     * code and, on success, the auth code.
     */
    fun verifiedExchange(activity: Activity, clientKey: String, clientAccessToken: String, awemeAuthCallback: AwemeAuthCallback)

    /**
     * The result is nullable, so callers must check it before use.
     */
    fun getTicketDelegate(): ITicketDelegate?
}
