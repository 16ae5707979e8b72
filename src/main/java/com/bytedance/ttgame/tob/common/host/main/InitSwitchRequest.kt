/*
 * Fetches the SDK init switch data from a remote endpoint once network is available, then stores
 * the result in CommonCoreData and invokes the caller's completion callback on the main thread.
 * initSwitch either skips the request, starts it, or waits for a network-available notification
 * through isAvailable. requestSwitch moves the work onto the networkIO executor, where
 * requestWithRetry makes up to three attempts with per-attempt timeouts from DatalinkConfig and
 * reports each failed attempt as an event. A good reply is cached and marked dataFrom = 1; on
 * failure the last cached copy is loaded and marked dataFrom = 2. Every path that ends a request
 * goes through notifyCompleted.
 */
package com.bytedance.ttgame.tob.common.host.main

import android.content.Context
import android.os.Looper
import com.bytedance.ttgame.tob.common.host.api.config.InitSwitchData
import com.bytedance.ttgame.tob.common.host.base.api.utils.NetworkChangeManager
import com.bytedance.ttgame.tob.common.host.base.api.utils.NetworkChangeReceiver
import com.bytedance.ttgame.tob.common.host.base.impl.applog.ApkChannelUtils
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.cache.CachedDataUtils
import com.bytedance.ttgame.tob.common.host.framework.network.AppExecutors
import com.bytedance.ttgame.tob.common.host.main.setting.DatalinkConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import osdk.okhttp3.FormBody
import osdk.okhttp3.OkHttpClient
import osdk.okhttp3.Request
import osdk.okhttp3.Response
import osdk.okhttp3.ResponseBody

class InitSwitchRequest : NetworkChangeReceiver.INetworkAvailable {

    companion object {

        /**
         * One shared instance created on first getInstance call; the lazy lock means concurrent
         * first calls still get the same object, so its context and onCompleted fields are shared
         * by every caller.
         */
        @JvmStatic
        private val instance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            InitSwitchRequest()
        }

        private const val INIT_PARAMS_URL =
            "https://sdk-host.example/osdk/gamecp/account/v1/get_sdk_init_params/"

        private const val TAG = "DataLinkSwitchRequest"

        // 最大重试次数
        private const val MAX_RETRY_COUNT = 2

        private const val CACHE_KEY_INIT_SWITCH = "key_cached_init_switch_data"

        fun getInstance(): InitSwitchRequest {
            return instance.value
        }

        @JvmStatic
        private fun invokeCompleted(onCompleted: () -> Unit) {

            return onCompleted.invoke()
        }

        @JvmStatic
        private fun requestWithRetry(self: InitSwitchRequest, context: Context, startTime: Long, onCompleted: () -> Unit) {

            val request = self.buildRequest(context)
            val builder = OkHttpClient().B()
                .c(true)
                .b(true)
            val timeoutIntervals = self.getRetryTimeouts()

            for (i in 0..MAX_RETRY_COUNT) {
                try {
                    // Picks this attempt's timeout by index. With a list of [3000, 5000], attempts
                    // 0, 1 and 2 use 3000, 5000 and 5000. An empty list makes last() throw; the
                    // generic catch logs it, so every attempt fails and the cached data is used.
                    val currentTimeout = if (i < timeoutIntervals.size) {
                        timeoutIntervals[i]
                    } else {
                        // 如果循环次数超过时间间隔数组长度，使用最后一个值
                        timeoutIntervals.last()
                    }
                    ALogger.i(TAG, "[initSwitch]Retrying request with timeout: ${currentTimeout} ms")
                    builder.b(currentTimeout, TimeUnit.MILLISECONDS)
                    builder.c(currentTimeout, TimeUnit.MILLISECONDS)
                    builder.d(currentTimeout, TimeUnit.MILLISECONDS)
                    val client = builder.c()
                    val requestStartTime: Long = System.currentTimeMillis()
                    val response: Response = client.a(request).b()
                    val httpLogID: String? = response.g().a("x-tt-logid")
                    val requestDuration: Long = System.currentTimeMillis() - requestStartTime
                    // Measured from the startTime taken in requestSwitch before dispatch, so it
                    // includes executor wait time and all earlier attempts.
                    val totalDuration = System.currentTimeMillis() - startTime
                    if (response.d()) {
                        val body: ResponseBody? = response.h()
                        if (body == null) {
                            ALogger.w(
                                TAG, "[initSwitch]Request Fail with RespondBody null" +
                                        ", log_id: $httpLogID"
                            )
                            self.onRequestFail(onCompleted)
                            return
                        }
                        // A body that is not valid JSON throws JSONException, which is caught
                        // below, so the loop retries instead of returning.
                        val responseData = body.g()?.let { JSONObject(it) }
                        if (responseData != null) {
                            // A missing status_code key also throws JSONException, which leads to
                            // a retry.
                            val status = responseData.get("status_code")
                            if (status != 0) {
                                ALogger.w(
                                    TAG,
                                    "[initSwitch]Request Success with status_code！=0" +
                                            ", log_id: $httpLogID responseData: $responseData"
                                )
                                self.onRequestFail(onCompleted)
                            } else {
                                // The data field is re-serialised and parsed by Gson into
                                // InitSwitchData; a JsonSyntaxException here is caught and leads
                                // to another attempt.
                                val data = responseData.get("data").toString()

                                ALogger.i(
                                    TAG, "[initSwitch]Request Success " +
                                            ",data $data, log_id: $httpLogID"
                                )
                                val switchData =  self.gson.fromJson(data, InitSwitchData::class.java)
                                self.onRequestSuccess(switchData.copy(dataFrom = 1), onCompleted)
                            }
                        }
                        // Reached for any response in this branch that gets this far, including
                        // the non-zero status_code case that already fell back to the cache, and
                        // always reported with code 0 and is_last_time true.
                        self.reportSwitchResult(true, 0, "",  requestDuration, i, true, totalDuration, currentTimeout)
                        return
                    } else {
                        // 请求失败，记录详细错误信息
                        val errorMsg =  "网络请求失败"
                        ALogger.e(
                            TAG,
                            "[initSwitch]Request failed with code: ${response.c()}, log_id: $httpLogID"
                        )
                        // Reports the failed attempt with response.c() as the code. is_last_time
                        // is true only on attempt 2.
                        self.reportSwitchResult(
                            false,
                            response.c(),
                            errorMsg,
                            requestDuration,
                            i,
                            i == MAX_RETRY_COUNT,
                            totalDuration,
                            currentTimeout
                        )
                        response.close()
                    }
                } catch (e: IOException) {
                    ALogger.e(TAG, "[initSwitch]Request failed with exception: ${e.message}" )
                } catch (e: JsonSyntaxException) {
                    ALogger.e(TAG, "[initSwitch]Json Parse with exception: ${e.message}" )
                } catch (e: JSONException) {
                    ALogger.e(TAG, "[initSwitch]Json Exception with exception: ${e.message}" )
                } catch (e: Exception) {
                    ALogger.e(TAG, "[initSwitch]Exception with exception: ${e.message}" )
                }
            }

            // 所有重试都失败了，在网络IO线程中报告失败
            self.onRequestFail(onCompleted)
        }
    }

    /**
     * Set by initSwitch before the receiver is registered; isAvailable reads both lateinit fields,
     * so it must not run before initSwitch.
     */
    private lateinit var context: Context

    private lateinit var onCompleted: () -> Unit

    private val gson = Gson()


    /**
     * When shouldShowOmnichannelTip is false, no request is made: the stored data is
     * InitSwitchData(dataFrom = -1) and the callback runs right away.
     */
    fun initSwitch(context: Context, onCompleted: () -> Unit) {

        this.context = context
        this.onCompleted = onCompleted

        if (CommonCoreData.getInstance().shouldShowOmnichannelTip()) {
            if (NetworkChangeReceiver.isNetworkAvailable(context)) {
                requestSwitch(context, onCompleted)

            } else {
                // Without network, registers this object and defers the request to isAvailable.
                NetworkChangeManager.getInstance().register(context, this)
            }
        } else {
            ALogger.i(TAG, "[initSwitch]No need to request DataLinkSwitch")
            CommonCoreData.getInstance().setInitSwitchData(InitSwitchData(dataFrom = -1))
            notifyCompleted(onCompleted)
        }
    }

    override fun isAvailable(isAvailable: Boolean) {
        ALogger.i(TAG, "[initSwitch]Network is changed available：$isAvailable")

        if (isAvailable) {
            // Unregisters first so that later notifications from the manager do not start another
            // request.
            NetworkChangeManager.getInstance().unRegisterNetworkChangeReceiver(context, this)
            requestSwitch(context, onCompleted)
        }
    }

    private fun requestSwitch(context: Context, onCompleted: () -> Unit) {

        ALogger.i(TAG, "[initSwitch]Request DataLinkSwitch")

        val startTime: Long = System.currentTimeMillis();
        CommonCoreData.getInstance().sendEvent("init_switch_request", null)

        // The network call runs off the calling thread; the completion callback is moved back by
        // notifyCompleted.
        AppExecutors.getInstance().networkIO().execute {
            requestWithRetry(this, context, startTime, onCompleted)
        }
    }

    private fun reportSwitchResult(
        isSuccess: Boolean,
        code: Int,
        msg: String,
        duration: Long,
        requestTime: Int,
        isLastTime: Boolean,
        totalDuration: Long,
        timeoutInterval: Long
    ) {
        // The code and msg values are written twice, under code/msg and under
        // fail_status/fail_msg. request_time is the zero-based attempt index.
        val params = JSONObject().apply {
            put("result", if (isSuccess) "success" else "fail")
            put("code", code)
            put("msg", msg)
            put("fail_status", code)
            put("fail_msg", msg)
            put("duration", duration)
            put("request_time", requestTime)
            put("is_last_time", isLastTime)
            put("total_duration", totalDuration)
            put("timeout_interval", timeoutInterval)
        }
        CommonCoreData.getInstance().sendEvent("init_switch_result", params);
    }

    private fun onRequestSuccess(data: InitSwitchData, onCompleted: () -> Unit) {
        ALogger.i(TAG, "[initSwitch]onRequestSuccess $data")
        // Cached before being published so that a later failed request can fall back to this
        // reply.
        cacheSwitchData(data)
        CommonCoreData.getInstance().setInitSwitchData(data)
        notifyCompleted(onCompleted)
    }

    /**
     * 请求失败，使用缓存数据
     **/
    private fun onRequestFail(onCompleted: () -> Unit) {
        val data = loadCachedSwitchData()
        CommonCoreData.getInstance().setInitSwitchData(data)
        ALogger.i(TAG, "[initSwitch]onRequestFail use cache $data")
        notifyCompleted(onCompleted)
    }

    /**
     * 执行回调函数
     * @param onCompleted 回调函数
     */
    private fun notifyCompleted(onCompleted: () -> Unit) {
        // On the main looper the callback runs directly; otherwise it is posted to the
        // AppExecutors mainThread executor, so callers from networkIO never run it on the network
        // thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            onCompleted()
        } else {
            AppExecutors.getInstance().mainThread().execute() {
                invokeCompleted(onCompleted)
            }
        }
    }

    /**
     * 更新数据链路开关到本地缓存
     */
    private fun cacheSwitchData(data: InitSwitchData) {
        // runCatching swallows any serialisation or storage failure, so caching never stops the
        // success path.
        runCatching {
            CachedDataUtils.putString(CACHE_KEY_INIT_SWITCH, gson.toJson(data))
        }
    }

    /**
     * Falls back to a default InitSwitchData when nothing is cached, when parsing fails, or when
     * Gson yields null, for example for the text "null". Only parsed data is tagged with dataFrom
     * = 2.
     */
    private fun loadCachedSwitchData(): InitSwitchData {
        val json: String? = CachedDataUtils.getString(CACHE_KEY_INIT_SWITCH)
        if (!json.isNullOrEmpty()) {
            return try {
               val data =  gson.fromJson(json, InitSwitchData::class.java)?.copy(dataFrom = 2)
                return data ?: InitSwitchData()
            } catch (e : Exception) {
                ALogger.e(TAG, "[initSwitch]Json Parse with exception: ${e.message}" )
                InitSwitchData()
            }
        }
        return InitSwitchData()
    }

    private fun getRetryTimeouts(): List<Long> {
        // The timeout list comes from DatalinkConfig, and each entry is used in milliseconds by
        // requestWithRetry.
        val timeoutInterval = DatalinkConfig.load().requestSwitchTimeoutList

        return timeoutInterval

    }

    private fun buildRequest(context: Context): Request {

        // The form carries the app id, os "1", the package name, the module codes as a JSON array
        // string, the data-check flag, the osdk type and the host version's first value.
        val builder =
            FormBody.Builder()
                .a("app_id", CommonCoreData.getInstance().commonConfig.appId)
                .a("os", "1")
                .a("package_name", context.packageName)
                .a("modules", buildModulesArray().toString())
                .a("is_data_check", isDataCheckEnabled().toString())
                .a("osdk_type", CommonCoreData.getInstance().commonConfig.osdkType)
                .a("osdk_version", CommonCoreData.getInstance().hostVersion.first)
                .a()

        // Builds a "[name]: value " string from each form entry, used only for logging.
        val size = builder.a()
        var content = ""
        for (i in 0 until size) {
            content += "[" + builder.b(i) + "]: " + builder.d(i) + " "
        }
        ALogger.i(TAG, "[initSwitch]request form body: $content");

        val request: Request = Request.Builder()
            .a(INIT_PARAMS_URL)
            .a(builder)
            .c()
        return request
    }

    private fun buildModulesArray(): JSONArray {
        val currentModules: String =
            CommonCoreData.getInstance().components
        val sdkModules: MutableList<Int> = ArrayList()

        // Matching is substring containment on the components string, and the output follows enum
        // order. For example, components "share,aweme" gives [2, 3]. Any module name that occurs
        // inside another word also matches.
        for (module in SdkModule2.values()) {
            if (currentModules.contains(module.getModuleName())) {
                sdkModules.add(module.getValue())
            }
        }
        ALogger.i(TAG, "[initSwitch]module: $sdkModules")

        return JSONArray(sdkModules)
    }

    private fun isDataCheckEnabled(): Boolean {
        return ApkChannelUtils.isDataCheck()
    }

    /**
     * Maps each module to the numeric code sent in the modules array (value) and the text looked
     * for in CommonCoreData components (moduleName).
     */
    enum class SdkModule2 {
        DataLink(1, "datalink"),  // 数据链路

        Douyin(2, "aweme"),  // 抖音账号

        Share(3, "share"),  //分享

        ScreenRecord(4, "screenrecord"),  //录屏

        CloudGame(5, "cloudgame"),  //云游戏

        Broadcast(6, "livebroadcast"),  //开播

        TeamPlay(7, "teamplay"),

        Profile(8, "profile");

        private val value: Int // 模块值
        private val moduleName: String

        private constructor(value: Int, moduleName: String) {
            this.value = value
            this.moduleName = moduleName
        }

        fun getValue(): Int {
            return value
        }

        fun getModuleName(): String {
            return moduleName
        }
    }
}
