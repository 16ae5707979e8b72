/*
 * Turns a named settings JSON object from the host's Luffy delegate into the requested class with
 * Gson.
 */
package com.bytedance.ttgame.tob.common.host.framework.cache

import com.bytedance.ttgame.tob.common.host.delegate.api.HostService
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.LuffyDelegate
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.google.gson.Gson

object SettingsJsonParser {

    private val sGson = Gson()
    /**
     * Resolved on the first parse call, inside its try, so a lookup failure also leads to the
     * fallback.
     */
    private val luffyDelegate: LuffyDelegate by lazy { ServiceManager.getService(HostService::class.java).luffyDelegate }

    @JvmStatic
    fun <T> parse(clazz: Class<T>, settingsName: String): T? {
        try {
            val jsonObject = luffyDelegate.optJsonObject(settingsName)
            ALogger.i("SettingsJsonParser", "$settingsName: $jsonObject")
            return sGson.fromJson(jsonObject.toString(), clazz)
        } catch (t: Throwable) {
            ALogger.e("SettingsJsonParser", "parse setting exception", t)
        }

        // After any parse failure a reflective no-arg instance is returned; null comes back only
        // if that construction throws an Exception.
        return try {
            clazz.newInstance()
        } catch (e: Exception) {
            ALogger.e("SettingsJsonParser", "new instance exception", e)
            null
        }
    }


}
