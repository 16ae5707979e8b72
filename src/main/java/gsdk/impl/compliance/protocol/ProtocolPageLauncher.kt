/*
 * Opens the protocol page as a dynamic panel and falls back to the native LicenseActivity when
 * that panel reports failure or degrades. openProtocolPage moves onto the activity's UI thread,
 * where showDynamicProtocol copies the launch flags from the bundle. It then adds device, theme,
 * settings and client-code values from ProtocolHelper and hands the map to
 * ProtocolDynamicLauncher.openPanel with a listener. The listener only logs error, page-created,
 * message and window events. In both fallback cases the original bundle is passed unchanged to the
 * native activity.
 */
package gsdk.impl.compliance.protocol

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService
import com.bytedance.ttgame.module.compliance.impl.protocol.ui.LicenseActivity
import com.bytedance.ttgame.module.dynamic.api.IDynamicListener
import com.bytedance.ttgame.module.rn.api.model.UnityMessage
import com.bytedance.ttgame.sdk.module.core.internal.Constants
import com.bytedance.ttgame.sdk.module.skin.constants.SkinConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object ProtocolPageLauncher {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * With a null activity nothing is scheduled, because of the ?. call. Otherwise runOnUiThread
     * runs the work at once when already on the UI thread, and posts it when not.
     */
    fun openProtocolPage(activity: Activity?, bundle: Bundle) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    activity,
                    bundle
                ), this, patchRedirect, false, "595ea17efd8c50862ca519d0f0116517"
            ) != null
        ) {
            return
        }
        activity?.runOnUiThread(Runnable { showDynamicProtocol(bundle, activity) })
    }

    @JvmStatic
    private fun showDynamicProtocol(bundle: Bundle, activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(bundle, activity),
                null,
                patchRedirect,
                true,
                "340c4da41a1a705ad3b8139960ce50da"
            ) != null
        ) {
            return
        }
        // Missing bundle keys fall back to 0 or false, so an empty bundle gives opt_type 0,
        // agreement 0 and every boolean flag false. A LinkedHashMap keeps the keys in insertion
        // order.
        val dynamicMap: MutableMap<String, Any?> = LinkedHashMap()
        dynamicMap["opt_type"] =
            bundle.getInt("opt_type", 0)
        dynamicMap["is_need_back"] =
            bundle.getBoolean("is_need_back", false)
        dynamicMap["is_need_close_event"] =
            bundle.getBoolean("is_need_close_event", false)
        dynamicMap["protocol_from_usercenter"] =
            bundle.getBoolean("protocol_from_usercenter", false)
        dynamicMap["open_privacy_page"] =
            bundle.getBoolean("open_privacy_page", false)
        dynamicMap["protocol_from_update"] =
            bundle.getBoolean("protocol_from_update", false)
        dynamicMap[Constants.SEND_EVENT_AGREEMENT] =
            bundle.getInt(Constants.SEND_EVENT_AGREEMENT, 0)
        dynamicMap["clear_webview_cash"] =
            ProtocolService().checkProtocolVersion()
        val didInfo = ProtocolHelper.getDeviceInfo()
        // getDeviceInfo can return null only through its PatchProxy path. In that case an empty
        // string is stored instead.
        dynamicMap["did_info"] = didInfo ?: ""
        // Only the exact color red selects red. Every other value maps to purple.
        val productTheme = if (SkinConfig.color == "red") "red" else "purple"
        dynamicMap["theme"] = productTheme
        // gd_info is always a JSON object. It stays empty when the setting hides device info or
        // getDgInfo returns null, and otherwise holds the dg info with dynamic_info added.
        var jsonObject = JSONObject()
        if (ProtocolHelper.isDeviceInfoShown()) {
            jsonObject = ProtocolHelper.getDgInfo() ?: JSONObject()
        }
        dynamicMap["gd_info"] = jsonObject
        dynamicMap["isI18n"] = isI18nFlavor()
        dynamicMap["client_code"] = ProtocolHelper.getPolicyClientCode()
        // A new listener is created for each launch. It captures this activity and bundle, which
        // the fallback callbacks reuse.
        ProtocolDynamicLauncher
            .openPanel(activity, dynamicMap, object : IDynamicListener {
                // Only logs the callback name and ignores gsdkError. Unlike onFailed, it opens no
                // fallback page.
                override fun onError(gsdkError: GSDKError?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(gsdkError),
                            this,
                            patchRedirect,
                            false,
                            "8256a42550a13fa77011528c41db361c"
                        ) != null
                    ) {
                        return
                    }
                    ProtocolLogger2.logError(
                        "OpenProtocolManager",
                        "onError"
                    )
                }

                // Falls back to the native license page when the dynamic page fails
                override fun onFailed(message: String?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(message),
                            this,
                            patchRedirect,
                            false,
                            "9aa562b5fb8b0ba2a1cf5e3df6795f03"
                        ) != null
                    ) {
                        return
                    }
                    ProtocolLogger2.logError(
                        "OpenProtocolManager",
                        "onFailed:" + message
                    )
                    // The launch bundle is forwarded as extras, so LicenseActivity receives the
                    // same flags that were copied into the panel map.
                    val intent = Intent(activity, LicenseActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }

                // Opens the same LicenseActivity fallback as onFailed but logs nothing, and the
                // response map is not read.
                override fun onDegrade(response: HashMap<String?, Any?>?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(response),
                            this,
                            patchRedirect,
                            false,
                            "80ec61f081d506e08004d141bc489780"
                        ) != null
                    ) {
                        return
                    }
                    val intent = Intent(activity, LicenseActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }

                override fun onPageCreated() {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(),
                            this,
                            patchRedirect,
                            false,
                            "48e1ebdbc0dd87b61c600f7276d8dbc0"
                        ) != null
                    ) {
                        return
                    }
                    // Informational callbacks like this one go through logError, so they appear at
                    // ERROR level both locally and in the monitor records.
                    ProtocolLogger2.logError(
                        "OpenProtocolManager",
                        "onPageCreated"
                    )
                }

                override fun onMessage(message: UnityMessage?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(message),
                            this,
                            patchRedirect,
                            false,
                            "035e561d2b953d1b31e6e1e5aa2ce90d"
                        ) != null
                    ) {
                        return
                    }
                    // Only the callback name is logged; the message content is dropped.
                    ProtocolLogger2.logError(
                        "OpenProtocolManager",
                        "onMessage"
                    )
                }

                override fun onWindowCreated(window: String?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(window),
                            this,
                            patchRedirect,
                            false,
                            "fdfe3a38de64f4e1024e6deb2f88e5b7"
                        ) != null
                    ) {
                        return
                    }
                    // The window argument is not included in the log line.
                    ProtocolLogger2.logError(
                        "OpenProtocolManager",
                        "onWindowCreated"
                    )
                }
            })
    }
}
