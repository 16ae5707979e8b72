/*
 * Holds one AppLog UrlConfig, built when the object is first used. getUrlConfig returns that same
 * instance to every caller. The constructor arguments are positional, so their order must match
 * UrlConfig's parameter order.
 */
package gsdk.impl.core.DEFAULT

import com.ss.android.common.applog.UrlConfig

/**
 * AppLog 上报地址配置 Holder
 */
object UrlConfigHolder {

    /**
     * The arrays and single strings are grouped by endpoint kind: log, realtime log, device
     * register and settings. The third array repeats one address in both slots.
     */
    private val urlConfig: UrlConfig = UrlConfig(
        arrayOf(
            "https://log.gamesdk.example/service/2/app_log/",
            "https://applog.appsdk.example/service/2/app_log/"
        ),
        arrayOf(
            "https://rtlog.gamesdk.example/service/2/app_log/",
            "https://rtapplog.appsdk.example/service/2/app_log/"
        ),
        arrayOf(
            "https://log.gamesdk.example/service/2/device_register/",
            "https://log.gamesdk.example/service/2/device_register/"
        ),
        "https://ichannel.gamesdk.example/service/2/app_alert_check/",
        "https://log.gamesdk.example/service/2/log_settings/",
        arrayOf(
            "https://log.gamesdk.example/service/2/app_log/",
            "https://applog.appsdk.example/service/2/app_log/"
        ),
        "https://log.gamesdk.example/service/2/log_settings/",
        "https://dpprofile.appsdk.example",
    )

    /**
     * 获取完整 URL 配置对象
     */
    fun getUrlConfig(): UrlConfig = urlConfig

    /**
     * 获取占位 URL 数组（两个空串）
     */
    fun getPlaceholderUrls(): Array<String> = arrayOf("", "")
}
