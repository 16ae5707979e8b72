/*
 * Forwards game lifecycle and payment events to the `IDataLinkService` obtained from
 * `GBCommonSDK`. Each public method first records entry on `moduleApiMonitor`. It then looks up
 * `IOSDKCommonService` through `ModuleManager` and forwards only when that service exists and
 * `isDouyinActive()` is true. Null ids are replaced by empty strings before forwarding. Exceptions
 * thrown inside the forwarding block are printed and logged rather than rethrown, and each method
 * records exit before it returns. The two role methods return the forwarded Boolean, or false if
 * nothing was forwarded. The other methods only log the result, and `onPay` also requires an asset
 * config whose `osdk_type` matches `OSDK_TYPE_DATALINK`.
 */
package com.bytedance.ttgame.module.osdk.impl.datalink

import android.net.Uri
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.osdk.api.IOSDKCommonService
import com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService
import com.bytedance.ttgame.module.osdk.api.utils.OSDKLogger
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.optional.datalink.api.IDataLinkService
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Type

/**
 * Holds no state besides the monitor, so every call makes its own service lookups and, for
 * `onPay`, rereads the config asset.
 */
class OSDKDataLinkServiceImpl : IOSDKDataLinkService {

    companion object {
        /**
         * Compared with the `osdk_type` value read by `getOptType`; only an exact, case-sensitive
         * match lets `onPay` forward the payment.
         */
        const val OSDK_TYPE_DATALINK = "Omnichannel_DataLink"

        const val TAG = "OSDKDataLinkServiceImpl"
    }

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * 角色注册事件上报
     */
    override fun onRoleRegister(gameRoleId: String?): Boolean {
        // The module, interface, class, method name and parameter-type strings passed here are
        // repeated verbatim in each matching `onApiExit` call, so a change to one must be copied
        // to the others.
        moduleApiMonitor.onApiEnter("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl", "onRoleRegister",
                arrayOf("java.lang.String"),
                "boolean")
        // The gate: a missing common service or an inactive state skips straight to the final exit
        // record and a false result.
        val osdkCommonService = ModuleManager.getService(IOSDKCommonService::class.java)
        if (osdkCommonService != null && osdkCommonService.isDouyinActive()) {
            try {
                val iAccountService = ModuleManager.getService(IAccountService::class.java)
                // 链路上传的上报，传递的是通过SDK登录获取的openId
                val sdkOpenId = iAccountService?.getSdkOpenId(ModuleManager.getAppContext())
                        ?: ""

                // The role id also defaults to "", for example a null `gameRoleId` is sent as "".
                val result = GBCommonSDK.getService(IDataLinkService::class.java).onRoleRegister(
                        sdkOpenId,
                        gameRoleId
                                ?: ""
                )
                // Exit is recorded here so the successful early return also closes the enter/exit
                // pair; the fallback exit below is then not reached.
                moduleApiMonitor.onApiExit("osdk:impl:datalink",
                        "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                        "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                        "onRoleRegister",
                        arrayOf("java.lang.String"),
                        "boolean")
                return result
            } catch (e: java.lang.Exception) {
                // After logging, control falls out of the catch to the shared exit record and
                // returns false, so callers see a thrown exception as false.
                e.printStackTrace()
                OSDKLogger.d(TAG, "onRoleRegister catch exception:" + e.message)
            }
        }
        moduleApiMonitor.onApiExit("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onRoleRegister",
                arrayOf("java.lang.String"),
                "boolean")
        // Reached when the gate fails or the forwarding call threw; exit has been recorded exactly
        // once on this path.
        return false;
    }

    /**
     * 角色登录事件上报
     */
    override fun onRoleLogin(gameRoleId: String?, gameRoleLastLoginTime: Long): Boolean {
        // Same flow as `onRoleRegister`, with the last login time passed through unchanged and no
        // conversion or range check.
        moduleApiMonitor.onApiEnter("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl", "onRoleLogin",
                arrayOf("java.lang.String", "long"),
                "boolean")
        val osdkCommonService = ModuleManager.getService(IOSDKCommonService::class.java)
        if (osdkCommonService != null && osdkCommonService.isDouyinActive()) {
            try {
                // As in `onRoleRegister`, the open id comes from the account service, not from the
                // caller.
                val iAccountService = ModuleManager.getService(IAccountService::class.java)
                // 链路上传的上报，传递的是通过SDK登录获取的openId
                val sdkOpenId = iAccountService?.getSdkOpenId(ModuleManager.getAppContext())
                        ?: ""
                val result = GBCommonSDK.getService(IDataLinkService::class.java).onRoleLogin(
                        sdkOpenId,
                        gameRoleId ?: "",
                        gameRoleLastLoginTime
                )
                moduleApiMonitor.onApiExit("osdk:impl:datalink",
                        "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                        "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                        "onRoleLogin",
                        arrayOf("java.lang.String", "long"),
                        "boolean")
                return result
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                OSDKLogger.d(TAG, "onRoleLogin catch exception:" + e.message)
            }
        }
        moduleApiMonitor.onApiExit("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onRoleLogin",
                arrayOf("java.lang.String", "long"),
                "boolean")
        return false;
    }

    /**
     * 在isNewUser为true时 触发这个逻辑
     */
    override fun onGameActive() {
        // Returns nothing, so the forwarded result is only visible in the debug log.
        moduleApiMonitor.onApiEnter("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl", "onGameActive",
                arrayOf(),
                "void")
        val osdkCommonService = ModuleManager.getService(IOSDKCommonService::class.java)
        if (osdkCommonService != null && osdkCommonService.isDouyinActive()) {
            try {
                val internalService = ModuleManager.getService(ICoreInternalService::class.java)
                // Both a missing internal service and a user who is not new take the else branch
                // and log the same "isNewUser false" message.
                if (internalService != null && internalService.isNewUser()) {
                    val result =
                            GBCommonSDK.getService(IDataLinkService::class.java).onGameActive()
                    // Only reached for a new user, so repeated calls for a returning user never
                    // forward anything.
                    OSDKLogger.d(TAG, "onGameActive isNewUser,report result:" + result)
                } else {
                    OSDKLogger.d(TAG, "onGameActive isNewUser false")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                OSDKLogger.d(TAG, "onGameActive catch exception:" + e.message)
            }
        }
        moduleApiMonitor.onApiExit("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onGameActive",
                arrayOf(),
                "void")
    }

    /**
     * 游戏注册账号事件上报
     */
    override fun onAccountRegister(sdkOpenId: String?) {
        // Unlike the role methods, the open id comes from the caller here and is not fetched from
        // `IAccountService`.
        moduleApiMonitor.onApiEnter("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onAccountRegister",
                arrayOf("java.lang.String"),
                "void")
        val osdkCommonService = ModuleManager.getService(IOSDKCommonService::class.java)
        if (osdkCommonService != null && osdkCommonService.isDouyinActive()) {
            try {
                // A null id is forwarded as ""; the Boolean-like result is only logged.
                val result = GBCommonSDK.getService(IDataLinkService::class.java)
                        .onAccountRegister(sdkOpenId ?: "")
                OSDKLogger.d(TAG, "onAccountRegister result:" + result)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                OSDKLogger.d(TAG, "onAccountRegister catch exception:" + e.message)
            }
        }
        moduleApiMonitor.onApiExit("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onAccountRegister",
                arrayOf("java.lang.String"),
                "void")
    }

    /**
     * 账号登录事件上报
     * @param gameUserLastLoginTime 用户最近一次登录时间
     */
    override fun onAccountLogin(sdkOpenId: String?, gameUserLastLoginTime: Long) {
        moduleApiMonitor.onApiEnter("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onAccountLogin",
                arrayOf("java.lang.String", "long"),
                "void")
        val osdkCommonService = ModuleManager.getService(IOSDKCommonService::class.java)
        if (osdkCommonService != null && osdkCommonService.isDouyinActive()) {
            try {
                // The caller's last login time is forwarded untouched alongside the open id, which
                // defaults to "" when null.
                val result =
                        GBCommonSDK.getService(IDataLinkService::class.java).onAccountLogin(
                                sdkOpenId
                                        ?: "", gameUserLastLoginTime
                        )
                OSDKLogger.d(TAG, "onAccountLogin result:" + result)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                OSDKLogger.d(TAG, "onAccountLogin catch exception:" + e.message)
            }
        }
        moduleApiMonitor.onApiExit("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onAccountLogin",
                arrayOf("java.lang.String", "long"),
                "void")
    }

    /**
     * 支付时上报
     */
    override fun onPay(
            sdkOpenId: String?,
            gameRoleId: String?,
            gameOrderId: String?,
            totalAmount: Long,
            productId: String?,
            productName: String?,
            productDesc: String?) {
        // Besides the common gate, forwarding here also depends on the config asset, read on every
        // call.
        moduleApiMonitor.onApiEnter("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl", "onPay",
                arrayOf(
                      "java.lang.String",
                        "java.lang.String",
                        "java.lang.String",
                        "long",
                        "java.lang.String",
                        "java.lang.String",
                        "java.lang.String"
                ),
                "void")
        val osdkCommonService = ModuleManager.getService(IOSDKCommonService::class.java)
        if (osdkCommonService != null && osdkCommonService.isDouyinActive()) {
            try {
                // Any failure while reading the asset throws into the catch below, so the payment
                // is logged as an exception and not reported.
                val optType = getOptType()
                OSDKLogger.d(TAG, "onPay optType:" + optType)
                // A config value other than `OSDK_TYPE_DATALINK`, including "" for a missing or
                // non-string key, silently skips the report after logging `optType`.
                if (OSDK_TYPE_DATALINK == optType) {
                    // Only `sdkOpenId` and `gameOrderId` get a "" default; `gameRoleId` and the
                    // three product fields are passed on as given, possibly null.
                    val result =
                            GBCommonSDK.getService(IDataLinkService::class.java).onPay(
                                    sdkOpenId ?: "",
                                    gameRoleId,
                                    gameOrderId ?: "",
                                    totalAmount, productId, productName, productDesc
                            )
                    OSDKLogger.d(TAG, "onPay result:" + result)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                OSDKLogger.d(TAG, "onPay catch exception:" + e.message)
            }
        }
        // This single exit covers every path: forwarded, skipped by config, gate failed, or
        // exception caught.
        moduleApiMonitor.onApiExit("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "onPay",
                arrayOf(
                        "java.lang.String",
                        "java.lang.String",
                        "java.lang.String",
                        "long",
                        "java.lang.String",
                        "java.lang.String",
                        "java.lang.String"
                ),
                "void")
    }

    /**
     * 读取配置，判断是链路上传还是锚点反馈
     */
    private fun getOptType(): String {
        // `AssetManager.open` throws if the asset is absent; with no app context the stream is
        // null and the reader construction below fails. Either way the exception reaches `onPay`'s
        // catch.
        val inputStream =
                ModuleManager.getAppContext()?.resources?.assets?.open("gamelive_union/config.json")
        val gson = Gson()
        // With the raw `Map` type Gson builds a map of generic JSON values, for example numbers
        // become `Double`, so only a JSON string for `osdk_type` passes the check below.
        val type: Type = Map::class.java
        // `use` closes the outermost reader, which closes the wrapped readers and the asset stream
        // with it, even when parsing throws.
        val map = BufferedReader(
                BufferedReader(InputStreamReader(inputStream))
        ).use { gson.fromJson<Map<*, *>>(it, type) }
        // Gson returns null for an empty document, so the safe call turns an empty file into a
        // missing key.
        val optTypeTemp = map?.get("osdk_type")
        var optType = ""
        // A number, boolean, object or JSON null under `osdk_type` leaves the result as "".
        if (optTypeTemp is String) {
            optType = optTypeTemp
        }
        return optType
    }

    /**
     * 处理跳转回调时SDK需要感知的链接
     *
     * @param uri 跳转链接
     */
    override fun handleOpenUrl(uri: Uri?) {
        // Unlike the other methods, this one forwards to `GBCommonSDK.handleOpenURL` directly
        // instead of going through `IDataLinkService`.
        moduleApiMonitor.onApiEnter("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "handleOpenUrl",
                arrayOf("android.net.Uri"),
                "void")
        val osdkCommonService = ModuleManager.getService(IOSDKCommonService::class.java)
        if (osdkCommonService != null && osdkCommonService.isDouyinActive()) {
            try {
                OSDKLogger.d(TAG, "handleOpenUrl uri:" + uri)
                // String concatenation turns the `Uri` into its string form; a null `uri` becomes
                // the text "null", not an empty string.
                val result = GBCommonSDK.handleOpenURL("" + uri)
                OSDKLogger.d(TAG, "handleOpenUrl result:" + result)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                OSDKLogger.d(TAG, "handleOpenUrl exception:" + e.message)
            }
        }
        // Reached after success, after a caught exception, or when the gate fails; the result
        // itself is only logged.
        moduleApiMonitor.onApiExit("osdk:impl:datalink",
                "com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService",
                "com.bytedance.ttgame.module.osdk.impl.datalink.OSDKDataLinkServiceImpl",
                "handleOpenUrl",
                arrayOf("android.net.Uri"),
                "void")
    }


}
