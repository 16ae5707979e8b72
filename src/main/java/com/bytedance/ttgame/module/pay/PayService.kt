/*
 * Runs in-game purchases for the pay module. A channel adapter is loaded by reflection and
 * initialised with the channel config. `pay()` checks login and config, then either hands the
 * purchase straight to the adapter or has `OrderDataSource` create a server order first. That
 * order is paid through the cloud-game pay service or the adapter, and the result returns through
 * `OrderCallback` or `OrderCallback2`. On the bsdk route, `mIsPaying`, `mLastPayMillis`,
 * `mPurchaseId`, `mCurrentSessionId` and `mCallbackWrapper` tie one purchase together and drop
 * stale order callbacks. After a successful adapter payment, `notifyServer` stores a pending
 * notice and posts it; `loginNotifyServerOrderInfo` re-posts stored notices after login.
 */
package com.bytedance.ttgame.module.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.dao.ChannelDataMigrationManager
import com.bytedance.ttgame.channel.dao.NotifyOrderInfoData
import com.bytedance.ttgame.channel.event.PayAppLogEventUtils
import com.bytedance.ttgame.channel.event.PayLogEventUtils
import com.bytedance.ttgame.channel.pay.ActivityGoodsDataSource
import com.bytedance.ttgame.channel.pay.NoticeServer
import com.bytedance.ttgame.channel.pay.OrderDataSource
import com.bytedance.ttgame.channel.pay.PayInnerTools
import com.bytedance.ttgame.channel.pay.RocketPayCallbackWrapper
import com.bytedance.ttgame.channel.pay.entity.NoticeServerResponse
import com.bytedance.ttgame.channel.pay.monitor.CreateOrderMonitor
import com.bytedance.ttgame.channel.utils.pay.CryptUtils
import com.bytedance.ttgame.channelapi.ChannelPayResult
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.channelapi.IChannelPay
import com.bytedance.ttgame.channelapi.SmallUtils
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.module.account.api.OrderParams
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGamePayListener
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGamePayService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.gameprotect.api.ISecureService
import com.bytedance.ttgame.module.osdk.api.IOSDKCloudGameService
import com.bytedance.ttgame.module.osdk.api.IOSDKCommonService
import com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService
import com.bytedance.ttgame.module.pay.api.IPayService
import com.bytedance.ttgame.module.pay.api.OrderResponse
import com.bytedance.ttgame.rocketapi.RocketCn
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.rocketapi.pay.IPayCallback
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams
import com.bytedance.ttgame.rocketapi.pay.RocketGoods
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import com.google.gson.Gson

import java.util.HashMap
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Each `IPayService` entry point brackets its work with `moduleApiMonitor.onApiEnter` and
 * `onApiExit`, using the same module, interface, class and signature strings. Each early return in
 * `pay()` calls `onApiExit` itself, so enter and exit stay paired on the normal return paths.
 */
class PayService : IPayService {
    //xuanwu
    private var paramMap: MutableMap<String, Any>? = null
    lateinit var app: Context

    @Volatile
    private var mIsPaying: Boolean = false
    /**
     * Wall-clock time of the last accepted bsdk purchase; only that path updates it. With
     * `MIN_INTERVAL_MS` = 1000, a call 500 ms after the last accepted one is dropped, while one
     * 1000 ms or more later proceeds.
     */
    private var mLastPayMillis: Long = 0
    /**
     * Resolved once, when the object is built. When it is null, `isCloudRuntime` is false and
     * `OrderCallback` takes the adapter route.
     */
    private val mTTCloudGamePayService: ITTCloudGamePayService? =
        ModuleManager.getService(ITTCloudGamePayService::class.java)

    /**
     * Rebuilt around the game's callback for each accepted bsdk purchase. `OrderCallback` reports
     * results only through this wrapper, and skips the report when the wrapper is null.
     */
    private var mCallbackWrapper: RocketPayCallbackWrapper? = null

    /**
     * Recreated for each bsdk order creation. `OrderCallback` reports create-order success, or
     * failure with code and message, to it.
     */
    private var mCreateOrderMonitor: CreateOrderMonitor? = null
    /**
     * A fresh random UUID per accepted bsdk purchase. It is sent as `purchase_id` with that
     * purchase's log events; other routes leave the previous value in place.
     */
    private var mPurchaseId: String? = ""
    /**
     * Filled by `initChannelAdapterPay` and null when loading fails. Code in this class reaches it
     * through null checks or safe calls, so a missing adapter turns those calls into no-ops.
     */
    var channelAdapterPay: IChannelPay? = null
    /**
     * A new UUID per accepted bsdk purchase, captured by `OrderCallback`. A callback acts only
     * while this still equals its own id, then sets it to null, so a second or late callback for
     * that session is ignored.
     */
    var mCurrentSessionId: String? = null
    //xuanwu api耗时监控
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Loads the adapter when the object is built, so `channelAdapterPay` exists before `init()`.
     * The later call inside `initRealChannel` keeps this same instance.
     */
    init {
        initChannelAdapterPay()
    }

    /**
     * Channel setup runs before `CryptUtils.initTpsClient()`. Because `initRealChannel` rethrows
     * any failure, a channel error skips the tps client setup and the `onApiExit` call.
     */
    override fun init(app: Context?, extra: String?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "init", arrayOf("android.content.Context", "java.lang.String"), "void")
        Timber.tag(PAY_TAG).d("PayService start init")
        initRealChannel(app, null)
        CryptUtils.initTpsClient()
        moduleApiMonitor.onApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "init", arrayOf("android.content.Context", "java.lang.String"), "void")
    }

    /**
     * Serialises the main service's channel config to JSON with Gson. That JSON is passed to the
     * adapter along with whether this is the main process. In the `isDouyinLiveAndCloud` case, the
     * same JSON also goes to the "cloudgame" `IOSDKCloudGameService`. The callback is only passed
     * on to `ChannelInitCallback`; `init()` passes null.
     */
    private fun initRealChannel(
        app: Context?,
        callback: IChannelCallback<String>?
    ) {
        try {
            initChannelAdapterPay()
            val mainInternalService =
                ModuleManager.getService(IMainInternalService::class.java)!!
            val channelConfig: Map<*, *> = mainInternalService.getChannelConfig()
            channelAdapterPay?.init(
                app,
                ProcessUtils.isInMainProcess(app),
                Gson().toJson(channelConfig),
                ChannelInitCallback(callback)
            )
            if (isDouyinLiveAndCloud) {
                Timber.tag(PAY_TAG).d("isDouyinLiveAndCloud init")
                val cloudService =
                    ModuleManager.getService(
                        IOSDKCloudGameService::class.java,
                        "cloudgame"
                    )
                cloudService?.init(
                    app,
                    ProcessUtils.isInMainProcess(app),
                    Gson().toJson(channelConfig),
                    ChannelInitLogCallback()
                )
            }
        }catch (e: Exception) {
            // Any exception in channel setup, including a missing `IMainInternalService` hitting
            // `!!`, is rethrown unchecked with the cause attached, so the caller of `init()` sees
            // it.
            throw RuntimeException("渠道初始化失败，请检查。", e)
        }
    }

    /**
     * Recomputed on every read from two config services. It is true only when the main config's
     * bsdk flag is set and the core config's `payChannel` is empty. For example, the flag true
     * with `payChannel` "x" gives false. It selects throttling, purchase-id tracking and the order
     * route in `pay()`.
     */
    private val isBsdkChannel: Boolean
        get() {
            val coreInternalService =
                ModuleManager.getService(ICoreInternalService::class.java)!!
            val openSdk = TextUtils.isEmpty(coreInternalService.sdkConfig.payChannel)
            val mainInternalService =
                ModuleManager.getService(IMainInternalService::class.java)!!
            return mainInternalService.sdkConfig.isBsdkChannel && openSdk
        }

    /**
     * Reads the `gsdk_data_storage` settings from the cache, or an empty JSON object when none are
     * cached. The storage work then runs on the `AsyncTask` pool, so `onApiExit` fires before it
     * finishes. Each stored failed notice for this open id is re-posted through `notifyServer`,
     * which stores it again and deletes it only when the server replies that no re-notify is
     * needed.
     */
    override fun loginNotifyServerOrderInfo(sdkOpenId: String) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "loginNotifyServerOrderInfo", arrayOf("java.lang.String"), "void")
        val cacheService = ModuleManager.getService(ICacheService::class.java)
        val channelDataMigrationSettings =
            cacheService?.optJsonObject("gsdk_data_storage") ?: JSONObject()
        Timber.tag(PAY_TAG)
            .d("loginNotifyServerOrderInfo: settings delivery configuration:$channelDataMigrationSettings")
        // Inside one pool task, the settings are applied before migration, and migration runs
        // before the failed-notice query.
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            ChannelDataMigrationManager.initDataStorageSettings(channelDataMigrationSettings)
            ChannelDataMigrationManager.startChannelMigrateData()
            val notifyOrderInfoDataList =
                ChannelDataMigrationManager.getAllFailedNotifyData(sdkOpenId)
            // A null or empty list ends the task without network calls.
            if (notifyOrderInfoDataList == null || notifyOrderInfoDataList.isEmpty()) {
                return@execute
            }
            for (notifyOrderInfoData in notifyOrderInfoDataList) {
                if (notifyOrderInfoData != null) {
                    val sdkOpenId1 =
                        notifyOrderInfoData.sdkOpenId
                    val orderId = notifyOrderInfoData.orderId
                    // Uses the open id and order id stored on the record, not the method argument.
                    // Null records are skipped.
                    notifyServer(sdkOpenId1, orderId)
                }
            }
        }
        moduleApiMonitor.onApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "loginNotifyServerOrderInfo", arrayOf("java.lang.String"), "void")
    }

    /**
     * Forwards the activity result to the adapter so its payment UI can finish; nothing happens
     * without an adapter.
     */
    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "onActivityResult", arrayOf("android.app.Activity", "int", "int", "android.content.Intent"), "void")
        channelAdapterPay?.onActivityResult(activity, requestCode, resultCode, data)
        moduleApiMonitor.onApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "onActivityResult", arrayOf("android.app.Activity", "int", "int", "android.content.Intent"), "void")
    }

    /**
     * Does nothing unless the adapter reports a non-empty notice URL. The order is saved locally
     * before `order_id` and the access token are posted, so a request that fails or never answers
     * leaves a record for `loginNotifyServerOrderInfo` to replay. The record is deleted only on a
     * response whose data has `need_re_notify` false. A null response, null data, `need_re_notify`
     * true, or a failure all keep it.
     */
    private fun notifyServer(
        sdkOpenId: String,
        orderId: String
    ) {
        if (!TextUtils.isEmpty(channelAdapterPay?.noticeServerUrl())) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute {
                val notifyOrderInfoData = NotifyOrderInfoData()
                notifyOrderInfoData.sdkOpenId = sdkOpenId
                notifyOrderInfoData.orderId = orderId
                // Inserted before the request is sent, so the record exists while the notice is in
                // flight.
                ChannelDataMigrationManager.insertNotifyOrder(notifyOrderInfoData)
                val map1: MutableMap<String, Any> = HashMap()
                map1["order_id"] = orderId
                map1["access_token"] =
                    ModuleManager.getService(IGameSdkConfigService::class.java)!!.accessToken
                val noticeServer = NoticeServer()
                noticeServer.noticeServer(
                    channelAdapterPay?.noticeServerUrl(),
                    map1,
                    object : ICallback<NoticeServerResponse> {
                        override fun onSuccess(data: NoticeServerResponse?) {
                            onNoticeResponse(data)
                        }

                        override fun onFailed(error: NoticeServerResponse?) {
                            onNoticeFailed(error)
                        }

                        private fun onNoticeResponse(response: NoticeServerResponse?) {
                            if (response == null) {
                                return
                            }
                            // Example: data with `need_re_notify` false removes the record on a
                            // further pool task; with `need_re_notify` true the record stays for
                            // the next login.
                            if (response.data != null && !response.data!!.need_re_notify) {
                                AsyncTask.THREAD_POOL_EXECUTOR.execute { deleteOrder(orderId) }
                            }
                        }

                        private fun onNoticeFailed(response: NoticeServerResponse?) {}
                        private fun deleteOrder(orderId: String?) {
                            ChannelDataMigrationManager.deleteOrderInfo(orderId)
                        }
                    })
            }
        }
    }

    /**
     * False when no `IAccountService` is registered.
     */
    private val isLogin: Boolean
        get() {
            val accountService =
                ModuleManager.getService(IAccountService::class.java)
            return accountService?.isLogin() ?: false
        }

    /**
     * Order of checks: login, then config. On the bsdk route, the throttle and the already-paying
     * guard follow. After that, order creation is either skipped (the adapter pays directly) or
     * routed through `OrderDataSource`. Login and config failures report to the game's callback.
     * The throttle and already-paying exits only log and return.
     */
    override fun pay(
        activity: Activity?, rocketPayInfo: RocketPayInfo?,
        payResultICallback: IPayCallback<RocketPayResult>?
    ) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "pay", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"), "void")
        // Not logged in: the game's callback receives error -399800 with the product id, or ""
        // when the info or id is null.
        if (!isLogin) {
            val result =
                RocketPayResult()
            result.gameProductId = rocketPayInfo?.productId ?: ""
            result.gsdkError = GSDKError(-399800, "please login.")
            payResultICallback!!.onFailed(result)
            moduleApiMonitor.onApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "pay", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"), "void")
            return
        }
        // A null main `sdkConfig` fails with -390002 before any pay state is touched.
        if (ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig == null) {
            val result =
                RocketPayResult()
            result.gsdkError =
                GSDKError(
                    -390002,
                    "config.json exception"
                )
            result.gameProductId = rocketPayInfo?.productId ?: ""
            payResultICallback!!.onFailed(result)
            moduleApiMonitor.onApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "pay", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"), "void")
            return
        }
        // Only the bsdk route is throttled and single-flighted. The time check runs first, so a
        // call within 1000 ms is dropped even when no purchase is running.
        if (isBsdkChannel) {
            if (System.currentTimeMillis() - mLastPayMillis < MIN_INTERVAL_MS) {
                Timber.tag(PAY_TAG).i("you are pay too frequently.")
                moduleApiMonitor.onApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "pay", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"), "void")
                return
            }
            // A purchase is still running: the `payCall` event is sent with `exist_unfinished` "1"
            // and the running purchase id, and no result reaches the game.
            if (mIsPaying) {
                Timber.tag(PAY_TAG).e("The last is paying")
                val logExtr = JSONObject()
                logExtr.put("exist_unfinished", "1")
                logExtr.put("purchase_id", mPurchaseId)
                PayLogEventUtils.payCall(rocketPayInfo!!, logExtr)
                moduleApiMonitor.onApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "pay", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"), "void")
                return
            }

            // The purchase id is assigned before the `payCall` event, so the event carries the new
            // id. The timestamp, session id and callback wrapper are then replaced for this
            // purchase.
            mPurchaseId = UUID.randomUUID().toString()
            val logExtr = JSONObject()
            logExtr.put("exist_unfinished", "0")
            logExtr.put("purchase_id", mPurchaseId)
            PayLogEventUtils.payCall(rocketPayInfo!!, logExtr)
            Timber.tag(PAY_TAG).i("begin to pay, params: %s", Gson().toJson(rocketPayInfo))
            mLastPayMillis = System.currentTimeMillis()
            mCurrentSessionId = UUID.randomUUID().toString()
            mCallbackWrapper = RocketPayCallbackWrapper(payResultICallback)
        } else {
            // Non-bsdk calls skip the throttle and single-flight guard. They also leave the
            // session id, callback wrapper and purchase id unchanged.
            PayLogEventUtils.payCall(rocketPayInfo!!)
        }
        // Set on every route that reaches here, including the non-bsdk ones.
        mIsPaying = true

        // The create-order start event is logged only when an adapter exists and will create an
        // order.
        if (channelAdapterPay != null && !channelAdapterPay!!.skipCreateOrder()) {
            val logExtr = JSONObject()
            logExtr.put("purchase_id", mPurchaseId)
            PayLogEventUtils.payStartCreateOrder(rocketPayInfo, logExtr)
        }

        val orderDataSource = OrderDataSource()
        // Channel choice: the core config's `channel`, replaced by `payChannelOp` when
        // `payChannel` is non-empty, then forced to "osdk" in the `isDouyinLiveAndCloud` case.
        // Example: `channel` "a", `payChannel` "p", `payChannelOp` "b" gives "b", or "osdk" when
        // that flag is true.
        var channel =
            ModuleManager.getService(ICoreInternalService::class.java)!!.sdkConfig.channel
        val coreInternalService =
            ModuleManager.getService(ICoreInternalService::class.java)!!
        if (!TextUtils.isEmpty(coreInternalService.sdkConfig.payChannel)) {
            channel = ModuleManager.getService(
                ICoreInternalService::class.java
            )!!.sdkConfig.payChannelOp
        }

        channel = if (isDouyinLiveAndCloud) "osdk" else channel

        val deviceId = ModuleManager.getService(ICoreInternalService::class.java)!!.deviceId

        val orderParams = OrderParams(channel, rocketPayInfo, deviceId)
        // The adapter pays without a server order and receives the Gson JSON of `rocketPayInfo` in
        // place of server pay info. Its callback clears `mIsPaying` and records the duration. On
        // success (code 0) it calls `onSuccess` and `notifyServer` with the adapter's order id.
        // Any other code fails with the adapter's `channelCode`. A null result fails with -1 "pay
        // failed".
        if (channelAdapterPay != null && channelAdapterPay!!.skipCreateOrder()) {
            val baseParam = Gson().toJson(rocketPayInfo)
            // `uptimeMillis` is monotonic, so the duration ignores wall-clock changes. For
            // example, start 10000 and return 13500 give a duration of 3500.
            val mStartTime = SystemClock.uptimeMillis()
            channelAdapterPay?.pay(
                activity,
                baseParam.toString(),
                rocketPayInfo.productId,
                rocketPayInfo.extraInfo
            ) { code, extra ->
                Timber.tag("gsdk_pay").d("code = $code, extra = $extra")
                mIsPaying = false
                rocketPayInfo.duration = (SystemClock.uptimeMillis() - mStartTime).toInt()
                Timber.tag(PAY_TAG).d("channel pay return, code: $code")
                val maps = HashMap<String, Any?>()
                var productId = rocketPayInfo.productId
                if (TextUtils.isEmpty(productId)) {
                    productId = ""
                }
                if (extra != null) {
                    if (code == 0) {
                        maps["real_pay_currency"] = extra.currency
                        maps["real_pay_amount"] = extra.amount
                        maps["amount"] = extra.amount
                        maps["order_id"] = extra.orderId
                        val result = PayInnerTools.newPayResult(0, extra.channelMsg, extra.orderId)
                        result.gameProductId = productId
                        payResultICallback!!.onSuccess(result)
                        notifyServer(rocketPayInfo.sdkOpenId, extra.orderId)
                    } else {
                        maps["error_code"] = extra.channelCode.toString()
                        maps["error_msg"] = extra.channelMsg
                        maps["amount"] = extra.amount
                        maps["order_id"] = extra.orderId
                        val result =
                            PayInnerTools.newPayResult(extra.channelCode, extra.channelMsg, extra.orderId)
                        result.gameProductId = productId
                        payResultICallback!!.onFailed(result)
                    }
                } else {
                    val result = PayInnerTools.newPayResult(-1, "pay failed", "")
                    result.gameProductId = productId
                    payResultICallback!!.onFailed(result)
                }
            }
        } else {
            // Bsdk order route. The order params get the purchase id, scene "normal", the cloud
            // flag and, in the cloud case, the cloud service's extra params. The create-order
            // monitor is started before the emulator check.
            if (isBsdkChannel) {
                orderParams.purchaseId = mPurchaseId
                orderParams.purchaseScene = "normal"
                orderParams.setDouyinLiveAndCloud(isDouyinLiveAndCloud)
                if (isDouyinLiveAndCloud) {
                    val cloudService =
                        ModuleManager.getService(
                            IOSDKCloudGameService::class.java,
                            "cloudgame"
                        )
                    orderParams.extraParams = cloudService?.extraParams
                }
                mCreateOrderMonitor = CreateOrderMonitor(
                    orderParams.productId,
                    orderParams.sdkOpenId
                )
                mCreateOrderMonitor!!.beginMonitorCreateOrder()
                Timber.tag("gsdk").e("start check isEmulator, " + System.currentTimeMillis())
                PayLogEventUtils.simulatorCall()
                val emulatorCheckStartTime = System.currentTimeMillis()
                val emulatorCheckLogExtra = JSONObject()
                // The cloud setting is cast straight to `Boolean`. When it is true, the emulator
                // check is skipped.
                val passEmulatorPayment = ModuleManager.getService(ICloudService::class.java)!!.fetchValue("pass_emulator_payment") as Boolean
                Timber.tag("gsdk").w("pass_emulator_payment value: $passEmulatorPayment")
                // The emulator check runs only when `pass_emulator_payment` is false and the order
                // is not `isDouyinLiveAndCloud`. `EmulatorCheckCallback` receives everything
                // needed to continue the order after the check. Example: a false setting outside
                // that case takes the check; a true setting creates the order at once.
                if (!passEmulatorPayment && !orderParams.isDouyinLiveAndCloud) {
                    RocketCn.getInstance().isEmulator(
                        EmulatorCheckCallback(
                            orderParams,
                            orderDataSource,
                            activity,
                            this,
                            rocketPayInfo,
                            emulatorCheckLogExtra,
                            emulatorCheckStartTime
                        )
                    )
                } else {
                    // The cloud case pays through the adapter-aware order creation. Otherwise, a
                    // plain server order is created and `OrderCallback` is bound to the session id
                    // set above.
                    if (isDouyinLiveAndCloud) {
                        handleAdapterPayOrderCreate(
                            orderDataSource,
                            activity,
                            orderParams,
                            rocketPayInfo,
                            payResultICallback
                        )

                    } else {
                        orderDataSource.createOrder(
                            activity, orderParams, OrderCallback(
                                this.mCurrentSessionId!!, rocketPayInfo, activity
                            )
                        )
                    }
                }
            } else {
                // Non-bsdk routes always create the order through the adapter, carrying whatever
                // purchase id is left from an earlier bsdk purchase.
                orderParams.purchaseId = mPurchaseId
                handleAdapterPayOrderCreate(
                    orderDataSource,
                    activity,
                    orderParams,
                    rocketPayInfo,
                    payResultICallback
                )
            }
        }
        // Reached by every call that passes the login and config checks and is not throttled or
        // already paying, whichever route was taken.
        val iSecureService = ModuleManager.getService(ISecureService::class.java)
        iSecureService?.reportRiskInfo("pay")
        moduleApiMonitor.onApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "pay", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"), "void")
    }

    /**
     * Creates the order with the adapter attached and hands the outcome to `OrderCallback2`. The
     * callback given to it clears `mIsPaying` before forwarding, so a `pay()` started from inside
     * the game's callback is not treated as still paying.
     */
    private fun handleAdapterPayOrderCreate(
        orderDataSource: OrderDataSource,
        activity: Activity?,
        orderParams: OrderParams,
        rocketPayInfo: RocketPayInfo,
        payResultICallback: IPayCallback<RocketPayResult>?
    ) {

        orderDataSource.createOrder(
            activity,
            orderParams,
            channelAdapterPay,
            OrderCallback2(
                rocketPayInfo,
                object : IPayCallback<RocketPayResult> {
                    override fun onSuccess(result: RocketPayResult) {
                        mIsPaying = false
                        payResultICallback!!.onSuccess(result)
                    }

                    override fun onFailed(result: RocketPayResult) {
                        mIsPaying = false
                        payResultICallback!!.onFailed(result)
                    }
                },
                this,
                activity
            )
        )

    }

    /**
     * Turns an adapter result into the game's result. The duration comes from `mStartTime`. On
     * code 0: app-log success with currency, amount and order id; then `onSuccess`, `notifyServer`
     * and the data-link `onPay` call. On other codes: app-log failure and `onFailed` with the
     * adapter's `channelCode`. A null result gives -1 "pay failed". It does not change
     * `mIsPaying`.
     */
    fun handleAdapterPayRes(
        code: Int,
        extra: ChannelPayResult?,
        rocketPayInfo: RocketPayInfo?,
        mStartTime: Long,
        payResultICallback: IPayCallback<RocketPayResult>?
    ) {
        rocketPayInfo!!.duration = (SystemClock.uptimeMillis() - mStartTime).toInt()

        Timber.tag(PAY_TAG).d("channel pay return, code: $code")
        val hashMap = HashMap<String?, Any?>()
        var productId = rocketPayInfo.productId
        if (TextUtils.isEmpty(productId)) {
            productId = ""
        }
        if (extra != null) {
            if (code == 0) {
                hashMap["real_pay_currency"] = extra.currency
                hashMap["real_pay_amount"] = extra.amount
                hashMap["amount"] = extra.amount
                hashMap["order_id"] = extra.orderId
                PayAppLogEventUtils.sendPaySuccess(rocketPayInfo, hashMap)
                val result = PayInnerTools.newPayResult(0, extra.channelMsg, extra.orderId)
                result.gameProductId = productId
                payResultICallback!!.onSuccess(result)
                notifyServer(rocketPayInfo.sdkOpenId, extra.orderId)
                ModuleManager.getService(IOSDKDataLinkService::class.java)?.onPay(rocketPayInfo.sdkOpenId, rocketPayInfo.roleId, extra.orderId, rocketPayInfo.amount, rocketPayInfo.productId, "", "")

            } else {
                hashMap["error_code"] = extra.channelCode.toString()
                hashMap["error_msg"] = extra.channelMsg
                hashMap["amount"] = extra.amount
                hashMap["order_id"] = extra.orderId
                PayAppLogEventUtils.sendPayFailed(rocketPayInfo, hashMap)
                val result = PayInnerTools.newPayResult(extra.channelCode, extra.channelMsg, extra.orderId)
                result.gameProductId = productId
                payResultICallback!!.onFailed(result)
            }
        } else {
            val result = PayInnerTools.newPayResult(-1, "pay failed", "")
            result.gameProductId = productId
            payResultICallback!!.onFailed(result)
        }
    }

    /**
     * Marks the query params with the cloud flag (skipped when the params are null). Activity
     * goods are fetched with a null third argument, and `GoodsCallback` adapts the result for the
     * game's callback.
     */
    override fun queryGoods(
        context: Context?,
        params: QueryGoodsParams?,
        callback: IPayCallback<RocketGoods>?
    ) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "queryGoods", arrayOf("android.content.Context", "com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"), "void")
        val dataSource = ActivityGoodsDataSource()
        params?.setDouyinLiveAndCloud(isDouyinLiveAndCloud)
        dataSource.queryActivityGoods(context, params, null, GoodsCallback(callback))
        moduleApiMonitor.onApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "queryGoods", arrayOf("android.content.Context", "com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"), "void")
    }

    /**
     * Returns false, letting the order proceed, only in one case: the JSON's `exts` string is
     * itself JSON, and its `sdk_open_id` and `device_id` are both non-empty and equal to the
     * unique id and device id held by this SDK. Every other case returns true, including empty
     * input, bad JSON, a missing field or a mismatch. Example: a matching device id but a
     * different open id returns true.
     */
    fun isLocalSharkBlock(orderObject: String?): Boolean {
        if (TextUtils.isEmpty(orderObject)) {
            return true
        }
        try {
            val exts = JSONObject(orderObject).optString("exts")
            val extsJson = JSONObject(exts)
            val sdkOpenId = extsJson.optString("sdk_open_id")
            val deviceId = extsJson.optString("device_id")
            return if (TextUtils.isEmpty(sdkOpenId) || TextUtils.isEmpty(deviceId)) {
                true
            } else !(TextUtils.equals(
                ModuleManager.getService(
                    IMainInternalService::class.java
                )!!.deviceId,
                deviceId
            ) && TextUtils.equals(
                ModuleManager.getService(IGameSdkConfigService::class.java)!!.getsUniqueIdLast(),
                sdkOpenId
            ))
        } catch (e: JSONException) {
            Timber.tag("TTPayDelegate").e(" parse to json error:" + e.localizedMessage)
        }
        return true
    }

    /**
     * Sends the same status to the core status-rate monitor and the status/duration log monitor,
     * each skipped when its service is missing.
     */
    private fun setPayMonitor(serviceName: String, status: Int, logExtr: JSONObject?) {
        Timber.tag(PAY_TAG).d("onPayMonitor:$serviceName,status:$status,logExtr:$logExtr")
        val coreInternalService =
            ModuleManager.getService(ICoreInternalService::class.java)
        coreInternalService?.monitorStatusRate(serviceName, status, logExtr)

        val logService =
            ModuleManager.getService(ISdkMonitorLogService::class.java)
        logService?.monitorStatusAndDuration(serviceName, status, null, logExtr)
    }

    /**
     * A JSON error is logged and the start event dropped, so logging never interrupts payment.
     */
    private fun logStartPay(rocketPayInfo: RocketPayInfo, orderId: String) {
        try {
            val extras = JSONObject()
            extras.put("order_id", orderId)
            extras.put("purchase_id", mPurchaseId)
            PayLogEventUtils.payStart(rocketPayInfo, extras)
        } catch (e: JSONException) {
            Timber.tag(PAY_TAG).e(e.localizedMessage)
        }
    }

    /**
     * `pay_type` comes from the adapter's extra info, with "wx" renamed "wechat" and a missing map
     * or key giving "". This path always marks the order as not a replacement.
     */
    private fun logPaySuccess(payInfo: ChannelPayResult, rocketPayInfo: RocketPayInfo) {
        try {
            val extras = JSONObject()
            extras.put("order_id", payInfo.orderId)
            var payType: String? =
                if (payInfo.getExtraInfo() == null) "" else payInfo.getExtraInfo()["pay_type"]
            if ("wx" == payType) {
                payType = "wechat"
            }
            extras.put("pay_type", payType ?: "")
            extras.put("real_pay_amount", payInfo.realAmount)
            extras.put("real_pay_currency", payInfo.currency)
            extras.put("purchase_id", mPurchaseId)
            extras.put("is_replacement_order", "0")
            PayLogEventUtils.paySuccess(rocketPayInfo, extras)
        } catch (e: JSONException) {
            Timber.tag(PAY_TAG).e(e.localizedMessage)
        }
    }

    /**
     * Same `pay_type` handling as `logPaySuccess`, with the adapter's code and message as
     * `error_code` and `error_msg`.
     */
    private fun logPayFail(payInfo: ChannelPayResult, rocketPayInfo: RocketPayInfo) {
        try {
            val extras = JSONObject()
            extras.put("order_id", payInfo.orderId)
            var payType: String? =
                if (payInfo.getExtraInfo() == null) "" else payInfo.getExtraInfo()["pay_type"]
            if ("wx" == payType) {
                payType = "wechat"
            }
            extras.put("pay_type", payType ?: "")
            extras.put("error_code", payInfo.channelCode.toString())
            extras.put("error_msg", payInfo.channelMsg)
            extras.put("purchase_id", mPurchaseId)
            PayLogEventUtils.payFailed(rocketPayInfo, extras)
        } catch (e: JSONException) {
            Timber.tag(PAY_TAG).e(e.localizedMessage)
        }
    }

    /**
     * Each cloud-game pay event goes three ways: the debug log, a `cj_pay_log` monitor entry, and
     * a `sendLog` event built from the map plus a fixed `params_for_special` marker.
     */
    private fun sendPayEvent(action: String, map: Map<String, String>) {
        Timber.tag(PAY_TAG).d("onPayEvent:$action,$map")
        sendCjPayLog("onPayEvent:$action,$map")
        val params = JSONObject()
        try {
            if (map.isNotEmpty()) {
                for ((key, value) in map) {
                    params.put(key, value)
                }
            }
            params.put("params_for_special", "xuanwu")
        } catch (ignored: JSONException) {
        }
        val internalService =
            ModuleManager.getService(IMainInternalService::class.java)
        internalService?.sendLog(false, action, params)
    }

    /**
     * Wraps the text as `message` and sends it under the `cj_pay_log` name; nothing is sent when
     * the monitor service is missing.
     */
    private fun sendCjPayLog(message: String) {
        val extra = JSONObject()
        try {
            extra.put("message", message)
        } catch (ignored: JSONException) {
        }
        val logService =
            ModuleManager.getService(ISdkMonitorLogService::class.java)
        logService?.monitorCommonLog("cj_pay_log", extra)
    }

    /**
     * 是否调用ByteCloudGame的内容
     */
    val isCloudRuntime: Boolean
        get() = mTTCloudGamePayService != null && mTTCloudGamePayService.isCloudRuntime

    /**
     * Recomputed on every read. It is true only when both service flags are true, and a missing
     * service counts as false. It switches the channel to "osdk", adds cloud init and extra
     * params, and skips the emulator check.
     */
    val isDouyinLiveAndCloud: Boolean
        get() {
            val iosdkCommonService =
                ModuleManager.getService(IOSDKCommonService::class.java)
            val isDouyinLive = iosdkCommonService?.isDouyinActive ?: false
            val iosdkCloudGameService =
                ModuleManager.getService(IOSDKCommonService::class.java)
            val isCloudGame = iosdkCloudGameService?.isCloudRuntime ?: false
            return isDouyinLive && isCloudGame
        }


    /**
     * Builds the adapter class through its public no-argument constructor, and only when none is
     * set yet, so repeated calls keep the first instance. A missing class, failed constructor or
     * wrong type is printed, and the field stays null.
     */
    private fun initChannelAdapterPay() {
        try {
            if (channelAdapterPay == null) {
                val objClass =
                    Class.forName("com.bytedance.ttgame.channel.adapter.ChannelAdapterPay")
                val objConstructor =
                    objClass.getConstructor().newInstance()
                channelAdapterPay = objConstructor as IChannelPay
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles a plain server order for one purchase session. Any callback arriving after the
     * session id changed or was cleared does nothing, except clearing the session id.
     */
    inner class OrderCallback(
        private val sessionId: String,
        private val rocketPayInfo: RocketPayInfo,
        private var activity: Activity?
    ) : ICallback<OrderResponse> {
        override fun onSuccess(data: OrderResponse?) {
            handleOrderSuccess(data)
        }

        override fun onFailed(error: OrderResponse?) {
            handleOrderFailed(error)
        }

        /**
         * Steps: check the session, then the null response, then record monitor success. Next the
         * pay info is decoded and the device check applied; the order is then logged and paid
         * through the cloud service or the adapter. The session id and activity are cleared at the
         * end.
         */
        fun handleOrderSuccess(d: OrderResponse?) {
            if (!TextUtils.equals(mCurrentSessionId, sessionId)) {
                return
            }
            // A null response is turned into failure -397000 and handled as a failed order.
            if (d == null) {
                handleOrderFailed(
                    OrderResponse()
                        .setCode(-397000).setMessage("success, but OrderResponse is null")
                )
                return
            }
            if (mCreateOrderMonitor != null) {
                mCreateOrderMonitor?.monitorCreateOrderSuccess()
            }
            // `payInfo` is Base64-encoded JSON. If `total_amount` or `out_order_no` cannot be
            // read, the amount stays -1 and the order number null, and the flow continues with
            // them.
            val payInfoJson = SmallUtils.decodeBase64(
                d.payInfo
            )
            var amount: Long = -1
            var outOrderNo: String? = null
            try {
                val jsonObject = JSONObject(payInfoJson)
                amount = jsonObject.getLong("total_amount")
                outOrderNo = jsonObject.getString("out_order_no")
            } catch (e: JSONException) {
                Timber.tag(PAY_TAG).e("CreateOrderCallback json error: $e")
            }
            rocketPayInfo.amount = amount
            // A block returns failure -4005 through the wrapper and clears `mIsPaying`. It returns
            // before the session id is cleared.
            if (isLocalSharkBlock(payInfoJson)) {
                val logExtr = JSONObject()
                try {
                    logExtr.put("error_code", "-4005")
                    logExtr.put("error_msg", "local shark block")
                    logExtr.put("purchase_id", mPurchaseId)
                } catch (e: JSONException) {
                }
                PayLogEventUtils.payCreateOrderFail(rocketPayInfo, logExtr)
                val rocketPayResult = RocketPayResult()
                rocketPayResult.gsdkError = PayInnerTools.convertOrderError(-4005, "local shark block")
                rocketPayResult.gameOrderId = outOrderNo
                mIsPaying = false
                if (mCallbackWrapper != null) {
                    mCallbackWrapper!!.notifyFailed(rocketPayResult)
                }
                Timber.tag("GSDK_pay").e("local shark block")
                return
            }
            try {
                val logExtr = JSONObject()
                logExtr.put("order_id", outOrderNo)
                logExtr.put("purchase_id", mPurchaseId)
                PayLogEventUtils.payCreateOrder(rocketPayInfo, logExtr)
            } catch (e: JSONException) {
                Timber.tag(PAY_TAG).e(e.localizedMessage)
            }
            // The pay-start event is sent only when an order number was parsed.
            outOrderNo?.let { logStartPay(rocketPayInfo, it) }
            val mStartTime = SystemClock.uptimeMillis()
            // The cloud-game pay service is used when the cloud runtime is active; otherwise the
            // adapter pays with the raw server pay info.
            if (isCloudRuntime) {
                if (mTTCloudGamePayService != null) {
                    mTTCloudGamePayService.cloudGamePay(
                        activity,
                        d,
                        rocketPayInfo,
                        object : ITTCloudGamePayListener {
                            override fun onPayEvent(
                                action: String,
                                extras: Map<String, String>
                            ) {
                                sendPayEvent(action, extras)
                            }

                            override fun onPayMonitor(
                                serviceName: String,
                                status: Int,
                                logExtr: JSONObject
                            ) {
                                setPayMonitor(serviceName, status, logExtr)
                            }

                            // Re-decodes the server pay info to report the order id, amount and
                            // currency. The amount is taken as a string here, so the logged value
                            // matches the server text.
                            override fun onPayResult(code: Int, msg: String, cjPayInfo: String) {
                                rocketPayInfo.duration =
                                    (SystemClock.uptimeMillis() - mStartTime).toInt()
                                // 0 for success, 1 for any failure code
                                val resultCode = if (code == 0) 0 else 1
                                Timber.tag(PAY_TAG).d("channel pay return, code: $resultCode")
                                var productId = rocketPayInfo.productId
                                if (TextUtils.isEmpty(productId)) {
                                    productId = ""
                                }
                                val orderId: String
                                val amounts: String
                                val currency: String
                                try {
                                    val payInfoObj = JSONObject(
                                        String(Base64.decode(d.payInfo, Base64.DEFAULT))
                                    )
                                    orderId = payInfoObj.getString("out_order_no")
                                    amounts = payInfoObj.getString("total_amount")
                                    currency = payInfoObj.getString("currency")
                                } catch (e1: JSONException) {
                                    e1.printStackTrace()
                                    val rocketPayResult = RocketPayResult()
                                    rocketPayResult.gsdkError = GSDKError(-398000, "JSONException.", code, e1.toString())
                                    rocketPayResult.gameOrderId = ""
                                    rocketPayResult.gameProductId = productId
                                    mIsPaying = false
                                    if (mCallbackWrapper != null) {
                                        mCallbackWrapper!!.notifyFailed(rocketPayResult)
                                    }
                                    return
                                }
                                try {
                                    // Only "wx" maps to "wechat"; any other `pay_type` is logged
                                    // as "". `cjPayInfo` is parsed inside the outer try.
                                    val payType =
                                        if ("wx" == JSONObject(cjPayInfo).optString("pay_type")) "wechat" else ""
                                    val extras = JSONObject()
                                    extras.put("pay_type", payType)
                                    orderId.also { extras.put("order_id", it) }
                                    if (resultCode == 0) {
                                        extras.put("real_pay_amount", amounts)
                                        extras.put("real_pay_currency", currency)
                                        PayLogEventUtils.paySuccess(
                                            rocketPayInfo,
                                            extras
                                        )
                                        val rocketPayResult =
                                            PayInnerTools.newPayResult(0, "pay success.", orderId)
                                        rocketPayResult.gameProductId = productId
                                        mIsPaying = false
                                        if (mCallbackWrapper != null) {
                                            mCallbackWrapper!!.notifySuccess(rocketPayResult)
                                        }
                                    } else {
                                        // The raw service code and message are logged, while the
                                        // game sees -398000 with that code and message attached.
                                        extras.put("error_code", code)
                                        extras.put("error_msg", msg)
                                        PayLogEventUtils.payFailed(rocketPayInfo, extras)
                                        val rocketPayResult = RocketPayResult()
                                        rocketPayResult.gsdkError = GSDKError(-398000, "pay failed.", code, msg)
                                        rocketPayResult.gameOrderId = orderId
                                        rocketPayResult.gameProductId = productId
                                        mIsPaying = false
                                        if (mCallbackWrapper != null) {
                                            mCallbackWrapper!!.notifyFailed(rocketPayResult)
                                        }
                                    }
                                } catch (e: JSONException) {
                                    Timber.tag(PAY_TAG).e(e.localizedMessage)
                                }
                            }
                        })
                }
            } else {
                if (channelAdapterPay == null) {
                    Timber.tag(PAY_TAG).w("channelAdapterPay is null")
                }
                // The adapter's result goes through `notifyPayResult`. On code 0 the data-link
                // `onPay` call also runs, using the order number from the server pay info.
                channelAdapterPay?.pay(
                    activity,
                    d.payInfo,
                    rocketPayInfo.productId,
                    rocketPayInfo.extraInfo
                ) { code, extra ->
                    notifyPayResult(code, extra, mStartTime)
                    if (code == 0) {
                        ModuleManager.getService(IOSDKDataLinkService::class.java)?.onPay(rocketPayInfo.sdkOpenId, rocketPayInfo.roleId, outOrderNo, rocketPayInfo.amount, rocketPayInfo.productId, "", "")
                    }
                }
            }
            //置空mCurrentSessionId,防止多次回调
            mCurrentSessionId = null
            // Drops the activity reference once the payment is launched, so this callback does not
            // hold the `Activity` afterwards.
            activity = null
        }

        /**
         * Logs and reports an adapter result through the callback wrapper. Code 0 gives "pay
         * success" with the adapter's order id. Other codes carry the adapter's code and message.
         * A null result gives -1 "pay failed", and in that case `mIsPaying` is cleared only when a
         * wrapper exists.
         */
        fun notifyPayResult(code: Int, extra: ChannelPayResult?, mStartTime: Long) {
            rocketPayInfo.duration = (SystemClock.uptimeMillis() - mStartTime).toInt()

            Timber.tag(PAY_TAG).d("channel pay return, code: $code")
            val hashMap = HashMap<String?, Any?>()
            var productId = rocketPayInfo.productId
            if (TextUtils.isEmpty(productId)) {
                productId = ""
            }
            if (extra != null) {
                if (code == 0) {
                    logPaySuccess(extra, rocketPayInfo)
                    mIsPaying = false
                    val result = PayInnerTools.newPayResult(0, "pay success", extra.orderId)
                    result.gameProductId = productId
                    if (mCallbackWrapper != null) {
                        mCallbackWrapper!!.notifySuccess(result)
                    }
                } else {
                    logPayFail(extra, rocketPayInfo)
                    mIsPaying = false
                    val result =
                        PayInnerTools.newPayResult(extra.channelCode, extra.channelMsg, extra.orderId)
                    result.gameProductId = productId
                    if (mCallbackWrapper != null) {
                        mCallbackWrapper!!.notifyFailed(result)
                    }
                }
            } else {
                val result = PayInnerTools.newPayResult(-1, "pay failed", "")
                result.gameProductId = productId
                if (mCallbackWrapper != null) {
                    mIsPaying = false
                    mCallbackWrapper!!.notifyFailed(result)
                }
            }
        }

        /**
         * Acts only for the current session. A null response becomes -390001 with a fixed message.
         * The failure is sent through the wrapper in both branches; the `CODE_PAY_MINOR_LIMIT` and
         * `CODE_PAY_NEED_VERIFY` codes also raise an anti-addiction alert first. Example: -2023
         * sends the alert, then the failure, then the create-order-fail log.
         */
        fun handleOrderFailed(response: OrderResponse?) {
            if (TextUtils.equals(mCurrentSessionId, sessionId)) {
                val code = response?.code ?: -390001
                val msg = if (response == null) "failed, OrderResponse is null" else response.msg
                if (mCreateOrderMonitor != null) {
                    mCreateOrderMonitor?.monitorCreateOrderFail(code, msg)
                }
                val rocketPayResult = RocketPayResult()
                rocketPayResult.gsdkError = PayInnerTools.convertOrderError(code, msg)
                mIsPaying = false
                if (code == CODE_PAY_MINOR_LIMIT || code == CODE_PAY_NEED_VERIFY) {
                    PayAppLogEventUtils.sendAntiAddictionAlert(code, false, msg)
                    if (mCallbackWrapper != null) {
                        mCallbackWrapper!!.notifyFailed(rocketPayResult)
                    }
                } else {
                    if (mCallbackWrapper != null) {
                        mCallbackWrapper!!.notifyFailed(rocketPayResult)
                    }
                }
                val extras = JSONObject()
                try {
                    extras.put("error_code", code.toString())
                    extras.put("error_msg", msg)
                    extras.put("purchase_id", mPurchaseId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                PayLogEventUtils.payCreateOrderFail(rocketPayInfo, extras)
            }
            //置空mCurrentSessionId,防止多次回调
            mCurrentSessionId = null
            // Cleared whether or not the session matched, so a stale callback also releases its
            // activity.
            activity = null
        }

    }


    /**
     * `PAY_TAG` is the Timber tag for this class, and `MIN_INTERVAL_MS` is the bsdk throttle
     * window in milliseconds. The two codes are the create-order failures that also trigger the
     * anti-addiction alert.
     */
    companion object {
        const val PAY_TAG = "{PayService}"
        const val MIN_INTERVAL_MS = 1000L
        const val CODE_PAY_NEED_VERIFY = -2022
        const val CODE_PAY_MINOR_LIMIT = -2023
    }
}
