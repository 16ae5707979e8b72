package com.android.ttcjpaysdk.base.serverevent.mssdk

import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import org.json.JSONObject

/**
 * Sends the device info of a pay scene to the risk control service of the host.
 */
object MssdkDeviceInfoSender {
    @JvmStatic
    fun sendDeviceInfo(scene: String?) {
        CJPayCallBackCenter.getInstance().onEvent("wallet_rd_mssdk_report", JSONObject().put("scene", scene ?: ""))
    }
}
