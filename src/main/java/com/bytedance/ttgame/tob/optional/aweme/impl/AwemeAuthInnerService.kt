/*
 * Hands out a Douyin access token and open id for the host. Results are served from a cache in
 * AwemeServiceManager, and the registered IDouYinAuthInfoDelegate is asked when the cache is empty
 * or a refresh is requested. handleAuth clears the cache and runs the delegate call on the disk-IO
 * executor. The callback from createAuthCallback returns to the main thread, caches valid results
 * and turns failures into AwemeAuthException. Each result path here reaches the caller's block
 * through runOnUiThread, and the scope overloads register scopes before the same flow.
 */
package com.bytedance.ttgame.tob.optional.aweme.impl

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.network.AppExecutors
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeAuthInnerService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthException
import com.bytedance.ttgame.tob.optional.aweme.api.callback.DouYinAuthInfo
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IAuthInfoClearListener
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IDouYinAuthInfoDelegate
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGetDouYinAuthCallback
import com.bytedance.ttgame.tob.optional.aweme.api.ticket.ITicketDelegate
import jaldalix.optional.aweme.AwemeScopeManager
import jaldalix.optional.aweme.AwemeServiceManager
import jaldalix.optional.aweme.TicketDelegateManager

/**
 * Description:抖音授权服务接口
 *
 */
class AwemeAuthInnerService : IAwemeAuthInnerService {

    companion object {
        private const val TAG = "AwemeAuthInnerService"
    }

    /**
     * Compares the main looper with the calling thread's looper, and myLooper is null on threads
     * without a looper, so those threads count as non-UI.
     */
    private fun isUiThread() = Looper.getMainLooper() == Looper.myLooper()

    /**
     * lazyOf wraps a value that already exists, so the main-thread Handler is created when the
     * service is constructed, not on first access.
     */
    private val uiHandlerLazy: Lazy<Handler> = lazyOf(Handler(Looper.getMainLooper()))
    private val uiHandler: Handler
        get() {
            return uiHandlerLazy.value
        }

    /**
     * A positive delay always posts. A zero or negative delay runs the block inline when already
     * on the main thread, so it finishes before this method returns, and otherwise posts it.
     */
    private fun runOnUiThread(delayMillis: Long = 0L, block: () -> Unit) {
        if (delayMillis > 0) {
            uiHandler.postDelayed(
                { block() },
                delayMillis
            )
        } else {
            if (isUiThread()) {
                block()
            } else {
                uiHandler.post { block() }
            }
        }
    }

    /**
     * 中台授权服务角色， 通过该角色拿到最原始的CP抖音拿到的accessToken和openId
     */
    override fun getCpSetAuthDelegate(): IDouYinAuthInfoDelegate? {
        return AwemeServiceManager.getInstance().authInfoDelegate
    }

    /**
     * 同步获得CP数据
     * 容易获得初始化未完成的返回，请谨慎使用
     * @return DouYinAuthInfo
     */
    override fun getDouYinAuthInfoSync(): DouYinAuthInfo {
        // Before initialization completes, these values can be null or empty, and they are
        // returned without any check.
        val cpDouYinAccessToken = AwemeServiceManager.getInstance().accessToken
        val openId = AwemeServiceManager.getInstance().openId
        // Only the presence of the token is logged, never its value, while the open id is logged
        // as is.
        ALogger.i(TAG, "getDouYinAuthInfoSync hasCpDouYinAccessToken=${!cpDouYinAccessToken.isNullOrEmpty()}, cpDouYinOpenId=$openId")
        return DouYinAuthInfo(cpDouYinAccessToken, openId)
    }

    private fun handleAuth(
        action: (IGetDouYinAuthCallback)->Unit,
        block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit
    ) {
        // The cache is cleared before the delegate is asked. Any runWithDouYinAuthInfo call made
        // while this request is in flight finds no cache and starts its own delegate request.
        AwemeServiceManager.getInstance().clearAuthInfo()
        // The delegate call runs on the disk-IO executor, and the result arrives only through the
        // callback passed in.
        AppExecutors.getInstance().diskIO().execute {
            action(createAuthCallback(block))
        }
    }

    private fun createAuthCallback(
        block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit
    ): IGetDouYinAuthCallback {
        return object : IGetDouYinAuthCallback {
            override fun onSuccess(douYinAuthInfo: DouYinAuthInfo) {
                runOnUiThread {
                    ALogger.i(TAG, "runWithCpDouYinOpenId douYinOpenId=${douYinAuthInfo.douYinOpenId}")
                    // The cache is cleared again before storing, so a rejected or failed result
                    // never leaves older auth info behind.
                    AwemeServiceManager.getInstance().clearAuthInfo()
                    // Both fields must be non-blank. For example, token "abc" with open id " " is
                    // rejected with -10002 and nothing is cached.
                    if (douYinAuthInfo.douYinAccessToken.isNotBlank() && douYinAuthInfo.douYinOpenId.isNotBlank()) {
                        AwemeServiceManager.getInstance().setDouYinAuthInfo(douYinAuthInfo)
                        block(douYinAuthInfo, null)
                    } else {
                        block.invoke(null, AwemeAuthException(-10002, "douYinAccessToken/douYinOpenId为空"))
                    }
                }
            }

            override fun onFailed(errorCode: Int, errorMsg: String) {
                runOnUiThread {
                    ALogger.i(TAG, "AuthCallback errorCode=$errorCode errorMsg=$errorMsg")
                    AwemeServiceManager.getInstance().clearAuthInfo()
                    // The delegate's error code passes through unchanged, and only the message
                    // gets a suffix.
                    block.invoke(null, AwemeAuthException(errorCode, "$errorMsg -> form IGetDouYinAuthCallback"))
                }
            }

        }
    }

    /**
     * 调用回调的时刻拿到CP抖音拿到的accessToken
     * 如获取不到，返回""
     */
    override fun runWithCpDouYinAccessToken(block: (douYinAccessToken: String) -> Unit) {
        // Any failure collapses to "", so the caller cannot tell an error from an empty token, and
        // the error itself is only logged.
        runWithDouYinAuthInfo { douYinAuthInfo, error ->
            if (null != douYinAuthInfo) {
                block(douYinAuthInfo.douYinAccessToken)
            }else{
                ALogger.e(TAG, "runWithCpDouYinAccessToken error: $error")
                block("")
            }
        }
    }

    /**
     * 调用回调的时刻拿到CP抖音关联id
     * 如获取不到，返回""
     */
    override fun runWithCpDouYinOpenId(block: (douYinOpenId: String) -> Unit) {
        // As with the token variant, a failure yields "" and the error is only logged.
        runWithDouYinAuthInfo { douYinAuthInfo, error ->
            if (null != douYinAuthInfo) {
                block(douYinAuthInfo.douYinOpenId)
            }else{
                ALogger.e(TAG, "runWithCpDouYinOpenId error: $error")
                block("")
            }
        }
    }

    /**
     * 调用回调的时刻拿到CP抖音最新的授权信息
     */
    override fun runWithUpdateDouYinAuthInfo(block: (DouYinAuthInfo) -> Unit) {
        // The trailing lambda takes two parameters, so this resolves to the nullable-pair overload
        // below. A failure is reported as DouYinAuthInfo("", "") rather than null.
        runWithUpdateDouYinAuthInfo(){ douYinAuthInfo, error ->
            ALogger.e(TAG, "runWithUpdateDouYinAuthInfo douYinOpenId:${douYinAuthInfo?.douYinOpenId} error: $error")
            if (null == douYinAuthInfo) {
                block(DouYinAuthInfo("", ""))
            }else{
                block(douYinAuthInfo)
            }
        }
    }

    /**
     * @param block (douYinAuthInfo, error)
     */
    override fun runWithDouYinAuthInfo(block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit) {
        // A cache hit skips the delegate entirely, but the block is still delivered on the main
        // thread.
        val authInfoCacheData = AwemeServiceManager.getInstance().douYinAuthInfo
        if (authInfoCacheData == null) {
            val authDelegate = AwemeServiceManager.getInstance().authInfoDelegate
            // Without a registered delegate there is no way to fetch auth info, so the call fails
            // with -10001.
            if (authDelegate == null) {
                runOnUiThread {
                    block.invoke(null, AwemeAuthException(-10001, "先设置IAwemeService.setDouYinAuthInfoDelegate(...)"))
                }
                return
            }
            // Every error from the callback is rewrapped with code -9999. The original code, for
            // example -10002 or the delegate's own code, survives only inside the message built by
            // toString.
            handleAuth(authDelegate::getDouYinAuthInfo){ authInfo, error ->
                val authException = error?.let{
                    AwemeAuthException(-9999, error.toString())
                }
                block.invoke(authInfo, authException)
            }
        } else {
            runOnUiThread {
                block.invoke(authInfoCacheData, null)
            }
        }
    }

    /**
     * @param block (douYinAuthInfo, error)
     */
    override fun runWithUpdateDouYinAuthInfo(block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit) {
        // Unlike runWithDouYinAuthInfo, this method ignores the cache and always asks the
        // delegate, using the updateDouYinAuthInfo path.
        val authDelegate = AwemeServiceManager.getInstance().authInfoDelegate
        if (authDelegate == null) {
            runOnUiThread {
                block.invoke(null, AwemeAuthException(-10001, "先设置IAwemeService.setDouYinAuthInfoDelegate(...)"))
            }
            return
        }
        // Errors are rewrapped with -9999 here in the same way.
        handleAuth(authDelegate::updateDouYinAuthInfo){ authInfo, error ->
            val authException = error?.let{
                AwemeAuthException(-9999, error.toString())
            }
            block.invoke(authInfo, authException)
        }
    }

    /**
     * @param scopes 手动添加授权权限
     * @param block (douYinAuthInfo, error)
     */
    override fun runWithDouYinAuthInfo(
        scopes: List<String>,
        block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit
    ) {
        // On a cache hit the delegate is not called, so the scopes added here do not trigger a new
        // authorization in this call.
        AwemeScopeManager.addScopes(scopes)
        runWithDouYinAuthInfo(block)
    }

    /**
     * @param scopes 手动添加授权权限
     * @param block (douYinAuthInfo, error)
     */
    override fun runWithUpdateDouYinAuthInfo(
        scopes: List<String>,
        block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit
    ) {
        // Because the refresh path always asks the delegate, the scopes just added are in place
        // before that request starts.
        AwemeScopeManager.addScopes(scopes)
        runWithUpdateDouYinAuthInfo(block)
    }

    /**
     * 注册抖音授权清除状态监听
     */
    override fun addAuthClearListener(listener: IAuthInfoClearListener?) {
        AwemeServiceManager.getInstance().addAuthInfoClearListener(listener)
    }

    /**
     * 移除抖音授权清除状态监听
     */
    override fun removeAuthClearListener(listener: IAuthInfoClearListener?) {
        AwemeServiceManager.getInstance().removeAuthInfoClearListener(listener)
    }

    /**
     * 验证域名授权跳转
     */
    override fun verifiedExchange(activity: Activity, clientKey: String, clientAccessToken: String, awemeAuthCallback:AwemeAuthCallback){
        AwemeServiceManager.getInstance().authorizeVerifiedExchange(activity, clientKey, clientAccessToken, awemeAuthCallback)
    }

    /**
     * 获取ticket代理
     */
    override fun getTicketDelegate(): ITicketDelegate? {
        return TicketDelegateManager.getInstance().ticketDelegate
    }
}
