/*
 * Reports a game account's role to the server, fetching Douyin auth info first unless the core
 * data service marks the app as merge mode or cloud. reportGameRole wraps the caller's result in
 * ReportResultCallback, which logs each outcome and delivers it on the main thread. handleRoleBind
 * checks the inputs before calling the repository. Server failures go through RetryReportCallback,
 * which resends once with refreshed auth when the error code marks the token invalid.
 */
package com.bytedance.ttgame.tob.optional.aweme.impl

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.base.api.service.AbsOptionalService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.aweme.api.GameAccountRole
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeAuthInnerService
import com.bytedance.ttgame.tob.optional.aweme.api.IGameRoleService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthException
import com.bytedance.ttgame.tob.optional.aweme.api.callback.DouYinAuthInfo
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGameRoleReportResult

import jaldalix.optional.aweme.AwemeAppLogUtils
import jaldalix.optional.aweme.AwemeServerRepository

class GameRoleServiceImpl : AbsOptionalService(), IGameRoleService {

    companion object {

        private const val TAG = "Aweme.GameRoleServiceImpl"

        /**
         * lazyOf wraps an already created value, so the Handler is built when the companion object
         * initializes, not on first use.
         */
        private val mainHandler by lazyOf(Handler(Looper.getMainLooper()))

    }

    /**
     * On the main looper the action runs before this returns; elsewhere it is posted and runs
     * later, so callers must not rely on either order.
     */
    private fun mainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 主线程
            action()
        } else {
            // 非主线程 异步跳到主线程
            mainHandler.post {
                action()
            }
        }
    }

    override fun reportGameRole(gameUserID: String, role: GameAccountRole, result: IGameRoleReportResult) {
        ALogger.i(TAG, "reportGameRole, gameUserID: $gameUserID, role: $role, result: $result")
        // Every path below reports through this wrapper, so each result is logged by
        // reportRoleResult and reaches the caller on the main thread.
        val reportCallback = ReportResultCallback(gameUserID, role, this, result)
        AwemeAppLogUtils.reportRoleRequest(gameUserID, role)
        val dataService = ServiceManager.getService(ICoreDataService::class.java)
        // In this mode no auth is fetched: info is null and dependAuthInfo is false, so the null
        // info is not treated as a failure, and token retry is disabled.
        if ((dataService.unionMode == 1 && dataService.osdkType == "Android_Merge") || dataService.isRunningCloud()) {
            handleRoleBind(gameUserID, role, null, null,false, false, reportCallback)
        } else {
            val awemeAuthService = ServiceManager.getService(IAwemeAuthInnerService::class.java)
            if (awemeAuthService != null) {
                // With info present, one token-refresh retry is allowed; without it the refresh
                // happens up front, and no further retry follows.
                awemeAuthService.runWithDouYinAuthInfo { info, e ->
                    if (info == null) {
                        ALogger.i(TAG, "report try update token because: $e")
                        doUpdateAuthReport(gameUserID, role, reportCallback)
                    } else {
                        handleRoleBind(gameUserID, role, info, e, true, true, reportCallback)
                    }
                }
            } else {
                reportCallback.onFailed(-9999, "找不到服务 IAwemeAuthInnerService")
            }
        }
    }

    /**
     * Passes enableRetryUpdateAuth false, so a token-invalid error after the refresh ends as
     * -10003 instead of looping.
     */
    private fun doUpdateAuthReport(gameUserID: String, role: GameAccountRole, result: IGameRoleReportResult) {
        ServiceManager.getService(IAwemeAuthInnerService::class.java)?.runWithUpdateDouYinAuthInfo { info, e ->
            handleRoleBind(gameUserID, role, info, e, true, false, result)
        }
    }

    private fun handleRoleBind(
        gameUserID: String,
        role: GameAccountRole, douYinAuthInfo: DouYinAuthInfo?,
        awemeAuthException: AwemeAuthException?,
        dependAuthInfo: Boolean,
        enableRetryUpdateAuth: Boolean,
        result: IGameRoleReportResult
    ) {
        ALogger.i(TAG, "handleRoleBind dependAuthInfo:$dependAuthInfo, enableRetryUpdateAuth: $enableRetryUpdateAuth douYinAuthInfo:$douYinAuthInfo, exception: $awemeAuthException")
        // Checks run in order: auth, then user ID, then role ID. An exception's code and message
        // replace the defaults, e.g. an empty gameUserID with no exception fails with -10005
        // "GAME_USER_ID_NULL".
        if (dependAuthInfo && douYinAuthInfo == null) {
            result.onFailed(awemeAuthException?.code ?: -9999, awemeAuthException?.message ?: "未知错误(AuthInfo=null)")
            return
        }
        if (TextUtils.isEmpty(gameUserID)) {
            result.onFailed(awemeAuthException?.code ?: -10005, awemeAuthException?.message ?: "GAME_USER_ID_NULL")
            return
        }

        if (TextUtils.isEmpty(role.roleID)) {
            result.onFailed(awemeAuthException?.code ?: -10006, awemeAuthException?.message ?: "GAME_ROlE_ID_NULL")
            return
        }

        // The repository's result goes through the retry wrapper, which decides between resending
        // and passing the failure on.
        val retryReportCallback = RetryReportCallback(result, enableRetryUpdateAuth, this, gameUserID, role)
        AwemeServerRepository.repository.reportRole(gameUserID, role, douYinAuthInfo, retryReportCallback)
    }

    /**
     * Only these two server codes count as an invalid token and can trigger a refresh.
     */
    private fun isTokenInvalid(errorCode: Int): Boolean {
        val invalidCode = arrayListOf(28001003,28001008)
        return invalidCode.contains(errorCode)
    }

    private class ReportResultCallback(
        private val gameUserID: String,
        private val role: GameAccountRole,
        private val service: GameRoleServiceImpl,
        private val callback: IGameRoleReportResult
    ) : IGameRoleReportResult {
        /**
         * Logs the result first, then hands delivery to the main thread.
         */
        override fun onSuccess() {
            AwemeAppLogUtils.reportRoleResult(gameUserID, role, true, 0, "success")
            service.mainThread(ReportSuccessAction(callback))
        }

        /**
         * The action is a named class that implements the function type, and invoke forwards to
         * the stored callback.
         */
        private class ReportSuccessAction(
            private val callback: IGameRoleReportResult
        ) : (() -> Unit) {

            fun notifySuccess() {
                callback.onSuccess()
            }

            override fun invoke() {
                notifySuccess()
            }
        }

        override fun onFailed(errorCode: Int, errorMsg: String) {
            AwemeAppLogUtils.reportRoleResult(gameUserID, role, false, errorCode, errorMsg)
            service.mainThread(ReportFailedAction(callback, errorCode, errorMsg))
        }

        private class ReportFailedAction(
            private val callback: IGameRoleReportResult,
            private val code: Int,
            private val msg: String
        ) : (() -> Unit) {

            fun notifyFailed() {
                callback.onFailed(code, msg)
            }

            override fun invoke() {
                notifyFailed()
            }

        }
    }

    private class RetryReportCallback(
        private val callback: IGameRoleReportResult,
        private val retryOnInvalid: Boolean,
        private val service: GameRoleServiceImpl,
        private val gameUserID: String,
        private val role: GameAccountRole
    ) : IGameRoleReportResult {
        override fun onSuccess() {
            callback.onSuccess()
        }

        /**
         * Example: code 28001008 with retryOnInvalid true refreshes auth and resends. With it
         * false, the caller gets onFailed(-10003, "[28001008] msg"). Any other code, such as 500,
         * gives -10004 with "[500] msg".
         */
        override fun onFailed(errorCode: Int, errorMsg: String) {
            ALogger.i(TAG, "onFailed: $errorCode, retry: $retryOnInvalid, errorMsg: $errorMsg")
            if (service.isTokenInvalid(errorCode) && retryOnInvalid) {
                service.doUpdateAuthReport(gameUserID, role, callback)
            } else {
                callback.onFailed(if (service.isTokenInvalid(errorCode)) -10003 else -10004,"[$errorCode] $errorMsg")
            }
        }
    }
}
