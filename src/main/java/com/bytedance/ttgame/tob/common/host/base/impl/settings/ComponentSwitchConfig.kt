/*
 * Decides whether optional features may run on this device by combining on/off switches read from
 * the settings entry keyed by SETTINGS_KEY with a one-time CPU ABI check. getInstance parses the
 * stored settings into a fresh config on every call, falls back to a default instance when parsing
 * returns null, and logs the result. The ARM check is computed once per process in the companion
 * object and shared by every instance. The availability methods check ARM support first, then the
 * API level where relevant, and then the stored switch.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.settings

import android.content.Context
import android.os.Build
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.cache.SettingsJsonParser
import com.google.gson.annotations.SerializedName

internal class ComponentSwitchConfig {
    companion object {
        private const val LOG_TAG = "ComponentSwitchConfig"
        private const val SETTINGS_KEY = "component_function_switch"

        /**
         * Kotlin's default lazy is synchronized, so checkArmCompatible runs at most once per
         * process even across threads. A false result, including one caused by an exception, is
         * cached for the rest of the process.
         */
        private val armCompatibleLazy = lazy { checkArmCompatible() }

        fun isArmCompatibleCached(): Boolean {
            return armCompatibleLazy.value
        }

        /**
         * 加载配置
         */
        fun getInstance(): ComponentSwitchConfig {
            // No instance is cached, so each call parses the settings again. A null parse yields a
            // default config with every switch on.
            val cfgFromLocal = SettingsJsonParser.parse(
                ComponentSwitchConfig::class.java,
                SETTINGS_KEY
            ) ?: ComponentSwitchConfig()

            ALogger.i(LOG_TAG, cfgFromLocal.toString())
            return cfgFromLocal
        }


        private fun checkArmCompatible(): Boolean {
            // 判断CPU架构
            try {
                // API 21 added the supported-ABI lists. Older devices only expose the primary
                // CPU_ABI, so any secondary ABI is ignored there.
                if (Build.VERSION.SDK_INT >= 21) {
                    ALogger.i(
                        LOG_TAG,
                        "32 -> ${Build.SUPPORTED_32_BIT_ABIS.contentToString()}, " + "64 -> ${Build.SUPPORTED_64_BIT_ABIS.contentToString()}"
                    )

                    // One matching entry in either list is enough. For example, a device listing
                    // only x86 and x86_64 reaches the final return false.
                    if (Build.SUPPORTED_32_BIT_ABIS.contains("armeabi-v7a") || Build.SUPPORTED_64_BIT_ABIS.contains(
                            "arm64-v8a"
                        )
                    ) {
                        return true
                    }
                } else {
                    if (Build.CPU_ABI == "armeabi-v7a" || Build.CPU_ABI == "arm64-v8a") {
                        return true
                    }
                }
            } catch (t: Throwable) {
                // Any failure while reading Build fields is logged and treated as incompatible.
                ALogger.e(LOG_TAG, "isArmCompatible failed" + " " + t.message)
            }

            return false
        }
    }

    /**
     * Every switch defaults to true, so a default-built config leaves all features enabled.
     */
    @SerializedName("douyin_share")
    var awemeShareEnable: Boolean = true

    @SerializedName("douyin_auth")
    var awemeAuthEnable: Boolean = true

    @SerializedName("screen_cap")
    var screenCapEnable: Boolean = true

    @SerializedName("video_edit")
    var videoEditEnable: Boolean = true

    @SerializedName("ad_feature")
    var adFeatureEnable: Boolean = true

    @SerializedName("broadcast_feature")
    var broadCastEnable: Boolean = true

    @SerializedName("init_switch")
    var initSwitchEnable: Boolean = true

    @SerializedName("profile_feature")
    var profileEnable: Boolean = true

    fun isVideoEditAvailable(context: Context): Boolean {
        // The ARM check comes before the switch, so a switch set to true cannot enable video
        // editing on a non-ARM device.
        if (!isArmCompatibleCached()) {
            return false
        }

        if (!videoEditEnable) {
            return false
        }

        return true
    }

    fun isScreenCapAvailable(context: Context): Boolean {
        // 仅安卓5以上开启
        if (!isArmCompatibleCached()) {
            return false
        }
        // Screen capture also needs API 21 or higher, in addition to ARM support and its switch.
        if (Build.VERSION.SDK_INT < 21) {
            return false
        }

        if (!screenCapEnable) {
            return false
        }

        return true
    }

    /**
     * getInstance logs this text, so every field should be listed here.
     */
    override fun toString(): String {
        return "ComponentSwitchConfig(awemeShareEnable=$awemeShareEnable, awemeAuthEnable=$awemeAuthEnable, screenCapEnable=$screenCapEnable, videoEditEnable=$videoEditEnable, adFeatureEnable=$adFeatureEnable, broadCastEnable=$broadCastEnable, initSwitchEnable=$initSwitchEnable, profileEnable=$profileEnable)"
    }

}
