/*
 * Gathers the values the protocol page needs: a label built from the device id and SDK version, a
 * show flag read from cached settings, a JSON block from the log service, and a stored client
 * code. It also has two helpers that post the same protocol event, and one of them also clears
 * dialogs. Each method first calls PatchProxy.proxy with the shared patchRedirect field. A
 * non-null answer makes the method return at once, with that answer's result cast to the return
 * type where there is one. Services are looked up through ModuleManager on every call, so
 * patchRedirect is the only state kept here.
 */
package gsdk.impl.compliance.protocol

import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.sdk.module.ui.clearAllDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.json.JSONObject

object ProtocolHelper {
    /**
     * Passed as the redirect to every PatchProxy.proxy call in this object. It starts as null and
     * can be reassigned from outside, including from Java, because it is a public field.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    fun clearDialogs() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this, patchRedirect, false, "eb8056b3ecc518b1b764d3ed40bab39a"
            ) != null
        ) {
            return
        }
        // Posts the same event with the same arguments as logProtocolEvent, and does so before the
        // dialogs are cleared.
        ProtocolEventSender.postProtocolEvent(-102801,
            19, "", 4)
        clearAllDialog()
    }

    fun logProtocolEvent() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                patchRedirect,
                false,
                "d17fdbc171acc4db474546ee78feba1f"
            ) != null
        ) {
            return
        }
        ProtocolEventSender.postProtocolEvent(
            -102801,
            19,
            "",
            4
        )
    }

    /**
     * Builds a one-line label from the device id and SDK version. Example: did 123 and version 1.0
     * give did:123,sdkVersion:1.0. A missing IMainInternalService leaves did null, and %s then
     * prints the text null. A missing IGameSdkConfigService throws instead, because of the !! on
     * its lookup.
     */
    fun getDeviceInfo(): String? {
        val patchProxyResult: PatchProxyResult? = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                patchRedirect,
                false,
                "39c3ec17df8e3df61a872c199fb60b34"
            )
        if (patchProxyResult != null) {
            return patchProxyResult.result as String?
        }
        val sdkVersion: String?
        if (isI18nFlavor()) {
            val gameSdkConfig =
                ModuleManager.getService(
                    IGameSdkConfigService::class.java
                )!!
            sdkVersion = gameSdkConfig.globalSdkVersion
        } else {
            val gameSdkConfig =
                ModuleManager.getService(
                    IGameSdkConfigService::class.java
                )!!
            sdkVersion = gameSdkConfig.sdkVersion
        }
        val gsdkService =
            ModuleManager.getService(
                IMainInternalService::class.java
            )
        val did = gsdkService?.deviceId
        return String.format("did:%s,sdkVersion:%s", did, sdkVersion)
    }

    /**
     * Reads device_gsdk_common_info_show_ui from the cached gsdk_middleware object. The result
     * depends on where the lookup stops: a missing key gives true, because that is the optBoolean
     * default, but a missing cache service or a missing gsdk_middleware object leaves false. The
     * value is then logged, and the !! on the log service lookup throws after the flag has already
     * been read.
     */
    fun isDeviceInfoShown(): Boolean {
        val patchProxyResult: PatchProxyResult? = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                patchRedirect,
                false,
                "d806cbcd0255e6ad62536e0d74d780ed"
            )
        if (patchProxyResult != null) {
            return patchProxyResult.result as Boolean
        }
        var showDeviceInfo = false
        var showDgInfo: JSONObject? = null
        val cacheService: ICacheService? =
            ModuleManager.getService(
                ICacheService::class.java
            )
        if (cacheService != null) {
            showDgInfo = cacheService.optJsonObject("gsdk_middleware")
            if (showDgInfo != null) {
                showDeviceInfo = showDgInfo.optBoolean("device_gsdk_common_info_show_ui", true)
            }
        }
        val gLogService =
            ModuleManager.getService(
                IGLogService::class.java
            )
        gLogService!!.d(
            "compliance_device_gsdk_common_info_show_ui_settings_value",
            showDeviceInfo.toString()
        )
        return showDeviceInfo
    }

    /**
     * Returns the log service's dgInfoShowInUI object with getDGModuleInfo(true, null) added under
     * dynamic_info. It returns null when the service or that object is missing. putOpt ignores a
     * null value, so dynamic_info is absent when getDGModuleInfo returns null.
     */
    fun getDgInfo(): JSONObject? {
        val patchProxyResult: PatchProxyResult? = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                patchRedirect,
                false,
                "c9bfced041086eea99e0c35e97dafeb5"
            )
        if (patchProxyResult != null) {
            return patchProxyResult.result as JSONObject?
        }
        val gLogService =
            ModuleManager.getService(
                IGLogService::class.java
            )
        val dgInfo =
            gLogService?.dgInfoShowInUI
        val gLogService1 =
            ModuleManager.getService(
                IGLogService::class.java
            )
        val dynamicInfo = gLogService1?.getDGModuleInfo(true, null)
        dgInfo?.putOpt(
            "dynamic_info",
            dynamicInfo
        )
        return dgInfo
    }

    @JvmStatic
    fun getPolicyClientCode(): String {
        val patchProxyResult: PatchProxyResult? = PatchProxy.proxy(
                arrayOf<Any?>(),
                null,
                patchRedirect,
                true,
                "82be36026de550a3d11fe05028d6e74c"
            )
        if (patchProxyResult != null) {
            return patchProxyResult.result as String
        }
        val gsdkService =
            ModuleManager.getService(
                IMainInternalService::class.java
            )!!
        val context = gsdkService.appContext
        return SpUtil.getSharedPreferences(
            "policy_client_code",
            context,
            ""
        )
    }
}
