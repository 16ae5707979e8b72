/*
 * Holds the init switches read from JSON with Gson, mapped by the serialized names; dataFrom has
 * no annotation, so its JSON key is its field name. The companion constants give the status values
 * and the source codes for dataFrom.
 */
package com.bytedance.ttgame.tob.common.host.api.config

import com.google.gson.annotations.SerializedName

data class InitSwitchData(
    @SerializedName("osdk_status") val osdkStatus: Int = 1,
    @SerializedName("datalink_status") val dataLinkStatus: Int = 0,
    @SerializedName("event_list") val eventList: List<Int> = emptyList(),
    @SerializedName("custom_event_list") val customEventList: List<String> = emptyList(),
    @SerializedName("only_data_check_status_open") val onlyDataCheckStatusOpen: Boolean = false,
    @SerializedName("osdk_status_get_from_config") val osdkStatusGetFromConfig: Boolean = false,
    @SerializedName("datalink_status_get_from_config") val dataLinkStatusGetFromConfig: Boolean = false,
    @SerializedName("osdk_status_off_reason") val osdkStatusOffReason: String = "",
    val dataFrom: Int = 0
) {

    companion object {
        const val STATUS_ON = 1
        const val STATUS_OFF = 0

        /**
         * Source codes for dataFrom; SWITCH_DISABLE forces OSDK init on in enableOsdkInit.
         */
        const val DATA_FROM_DEFAULT = 0
        const val DATA_FROM_REQUEST = 1
        const val DATA_FROM_CACHE = 2
        const val DATA_FROM_SWITCH_DISABLE = -1
    }

    /**
     * True if the switch source is disabled, whatever the status, or if osdkStatus is any non-zero
     * value: dataFrom 1 with status 0 gives false, dataFrom -1 with status 0 gives true, and
     * status 2 gives true.
     */
    fun enableOsdkInit(): Boolean {
        return dataFrom == DATA_FROM_SWITCH_DISABLE || osdkStatus != STATUS_OFF
    }

}
