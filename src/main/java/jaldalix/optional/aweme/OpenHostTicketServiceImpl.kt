/*
 * Answers the SDK's requests for a client code and an access code by forwarding them to the
 * TicketDelegate held by TicketDelegateManager. Each request is reported through TicketReporter
 * and timed from its start. If no delegate is set, it fails at once with NOT_SET_TICKET_DELEGATE.
 * Otherwise a private callback wraps the SDK's OpenCallback: it logs the outcome, reports it with
 * the elapsed time and then passes it on. clientKey and openId are only logged and never reach the
 * delegate.
 */
package jaldalix.optional.aweme

import com.bytedance.sdk.open.aweme.core.OpenCallback
import com.bytedance.sdk.open.aweme.core.OpenHostTicketService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.optional.aweme.api.callback.ITicketCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 抖音开放平台授权凭证相关能力，包含 accessCode 获取、clientCode 获取
 *
 */
class OpenHostTicketServiceImpl : OpenHostTicketService {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "OpenHostTicketServiceImpl"
    }

    /**
     * 获取 accessCode 回调
     */
    private class AccessCodeCallback(
        private val startTime: Long,
        private val callback: OpenCallback<String?>?
    ) : ITicketCallback {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onSuccess(data: Any?) {
            val patchProxy = PatchProxy.proxy(
                arrayOf<Any?>(data), this, changeQuickRedirect, false, "a70a699baeb1b0865da85adb5c141be4"
            )
            if (patchProxy != null) {
                return
            }
            // The delegate must deliver the access code as a non-null String, because this
            // unchecked cast relies on it.
            onAccessCodeSuccess(data as String)
        }

        /**
         * Takes an already typed code. It logs, reports the elapsed time and only then hands the
         * code to the SDK callback.
         */
        fun onAccessCodeSuccess(accessCode: String) {
            val patchProxy = PatchProxy.proxy(
                arrayOf<Any?>(accessCode), this, changeQuickRedirect, false, "16a35091a028cbf1f44013f9dd788e59"
            )
            if (patchProxy != null) {
                return
            }
            ALogger.i(TAG, "getAccessCode success")
            
            // 上报获取 accessCode 成功
            val duration = System.currentTimeMillis() - startTime
            // The duration is wall-clock milliseconds from the request's start. For example, a
            // start at 1000 and success at 1350 report 350. Success always reports code 0 with an
            // empty message.
            TicketReporter.reportGetAccessCodeResult(true, 0, "", duration)
            
            // With a null SDK callback, the log and report still happen and the code is simply
            // dropped.
            callback?.onSuccess(accessCode)
        }

        override fun onFail(errCode: Int, errMsg: String) {
            val patchProxy = PatchProxy.proxy(
                arrayOf<Any?>(errCode, errMsg), this, changeQuickRedirect, false, "c3293b7585dc51bd2b9a312fec8ea5d3"
            )
            if (patchProxy != null) {
                return
            }
            ALogger.i(TAG, "getAccessCode fail: $errCode, errMsg:$errMsg")
            
            // 上报获取 accessCode 失败
            val duration = System.currentTimeMillis() - startTime
            // The delegate's own error code and message are reported and forwarded unchanged.
            TicketReporter.reportGetAccessCodeResult(false, errCode, errMsg, duration)
            
            callback?.onFail(errCode, errMsg)
        }
    }

    /**
     * 获取 clientCode 回调
     */
    private class ClientCodeCallback(
        private val startTime: Long,
        private val callback: OpenCallback<String?>?
    ) : ITicketCallback {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Works like AccessCodeCallback, but uses TicketReporter's clientCode events, and the
         * delegate must deliver a non-null String.
         */
        override fun onSuccess(data: Any?) {
            val patchProxy = PatchProxy.proxy(
                arrayOf<Any?>(data), this, changeQuickRedirect, false, "c6a34b1b212ded2a54468fbf103205cf"
            )
            if (patchProxy != null) {
                return
            }
            onClientCodeSuccess(data as String)
        }

        fun onClientCodeSuccess(clientCode: String) {
            val patchProxy = PatchProxy.proxy(
                arrayOf<Any?>(clientCode), this, changeQuickRedirect, false, "4b7ae8acc82b15e41613d0098732ed65"
            )
            if (patchProxy != null) {
                return
            }
            ALogger.i(TAG, "getClientCode success")
            
            // 上报获取 clientCode 成功
            val duration = System.currentTimeMillis() - startTime
            TicketReporter.reportGetClientCodeResult(true, 0, "", duration)
            
            callback?.onSuccess(clientCode)
        }

        override fun onFail(errCode: Int, errMsg: String) {
            val patchProxy = PatchProxy.proxy(
                arrayOf<Any?>(errCode, errMsg), this, changeQuickRedirect, false, "fee76dc5621c46136685b90d9275973f"
            )
            if (patchProxy != null) {
                return
            }
            ALogger.i(TAG, "getClientCode fail: $errCode, errMsg:$errMsg")
            
            // 上报获取 clientCode 失败
            val duration = System.currentTimeMillis() - startTime
            TicketReporter.reportGetClientCodeResult(false, errCode, errMsg, duration)
            
            callback?.onFail(errCode, errMsg)
        }
    }

    /**
     * The two-argument overload serves client codes; the three-argument overload below serves
     * access codes.
     */
    override fun a(clientKey: String?, callback: OpenCallback<String?>?) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(clientKey, callback), this, changeQuickRedirect, false, "98185430c373f0801c20abe060dacbe4"
        )
        if (patchProxy != null) {
            return
        }
        ALogger.i(TAG, "requestClientCode clientKey:$clientKey, callback: $callback")
        val ticketDelegate = TicketDelegateManager.getInstance().ticketDelegate
        
        // Each request takes its own start time here, and the callback created for it keeps that
        // time. Overlapping requests therefore measure their durations independently.
        val startTime = System.currentTimeMillis()
        
        // 上报获取 clientCode 请求
        TicketReporter.sendGetClientCodeRequest()
        
        // Without a delegate the request fails synchronously. The failure report has no duration
        // argument, unlike the callback paths, and the SDK callback gets -2001 with the message
        // "NOT_SET_TICKET_DELEGATE".
        if (ticketDelegate == null) {
            val errorCode = ResultCodes.NOT_SET_TICKET_DELEGATE
            val errorMsg = ResultCodes.getErrorMessage(errorCode)
            
            // 上报获取 clientCode 失败
            TicketReporter.reportGetClientCodeResult(false, errorCode, errorMsg)
            
            callback?.onFail(errorCode, errorMsg)
            return
        }
        ticketDelegate.getClientCode(ClientCodeCallback(startTime, callback))
    }

    override fun a(clientKey: String?, openId: String?, callback: OpenCallback<String?>?) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(clientKey, openId, callback), this, changeQuickRedirect, false, "58ca38b875b7fc01d5c395c84fa70bc1"
        )
        if (patchProxy != null) {
            return
        }
        ALogger.i(TAG, "requestAccessCode clientKey:$clientKey, openId:$openId,callback: $callback")
        
        // 使用 TicketDelegateManager 获取 TicketDelegate
        val ticketDelegate = TicketDelegateManager.getInstance().ticketDelegate
        
        val startTime = System.currentTimeMillis()
        
        // 上报获取 accessCode 请求
        TicketReporter.sendGetAccessCodeRequest()
        
        // This is the same synchronous failure as the client code path, but it is reported through
        // the accessCode failure event.
        if (ticketDelegate == null) {
            val errorCode = ResultCodes.NOT_SET_TICKET_DELEGATE
            val errorMsg = ResultCodes.getErrorMessage(errorCode)
            
            // 上报获取 accessCode 失败
            TicketReporter.reportGetAccessCodeResult(false, errorCode, errorMsg)
            
            callback?.onFail(errorCode, errorMsg)
            return
        }
        // The delegate isn't told the clientKey or openId, so it must know by itself which account
        // to serve.
        ticketDelegate.getAccessCode(AccessCodeCallback(startTime, callback))
    }
}
