package gsdk.impl.core.DEFAULT

/**
 * 性能监控与异常上报 URL。
 */
object MonitorUrls {

    /**
     * 获取性能监控设置 URL
     * @return 设置 URL 字符串
     */
    fun getSettingsUrl(useLocalDebug: Boolean): String {
        // The settings, collect and exception endpoints all share the gpm-mon host.
        return "https://gpm-mon.gamesdk.example/monitor/appmonitor/v2/settings"
    }

    /**
     * 获取监控数据收集 URL
     * @return 收集 URL 字符串
     */
    fun getCollectUrl(useLocalDebug: Boolean): String {
        return "https://gpm-mon.gamesdk.example/monitor/collect/"
    }

    /**
     * 获取异常数据上报 URL
     * @return 异常上报 URL 字符串
     */
    fun getExceptionUrl(useLocalDebug: Boolean): String {
        // Same endpoint as CrashUrls.getExceptionUrl, so the two should change together.
        return "https://gpm-mon.gamesdk.example/monitor/collect/c/exception"
    }
}
