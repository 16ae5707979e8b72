/*
 * Maps the active network, read through the older NetworkInfo API, to the four codes below.
 */
package com.bytedance.ttgame.main.internal

import android.content.Context
import android.net.ConnectivityManager

/**
 * The device's network state: 0 none, 1 Wi-Fi (or Ethernet), 2 mobile data, 3 another transport.
 */
object NetStateManager {
    const val NET_NONE = 0
    const val NET_WIFI = 1
    const val NET_MOBILE = 2
    const val NET_OTHER = 3

    @Suppress("DEPRECATION")
    fun getCurrentNetState(context: Context?): Int {
        // A null context or a missing ConnectivityManager counts as no network.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return NET_NONE
        val info = cm.activeNetworkInfo
        // A network that exists but is not connected also reads as NET_NONE.
        if (info == null || !info.isConnected) {
            return NET_NONE
        }
        return when (info.type) {
            // Wired Ethernet is reported as NET_WIFI, so a cabled device returns 1.
            ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET -> NET_WIFI
            ConnectivityManager.TYPE_MOBILE -> NET_MOBILE
            else -> NET_OTHER
        }
    }
}
