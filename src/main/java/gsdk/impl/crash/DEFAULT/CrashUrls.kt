/*
 * Supplies fixed endpoints for crash, native binary crash and exception reports. Each getter
 * ignores its flag and returns one constant.
 */
package gsdk.impl.crash.DEFAULT

import com.meituan.robust.ChangeQuickRedirect

/**
 * 崩溃、异常与 native 二进制崩溃的上报 URL。
 *
 * `isDebug` 参数未被使用。
 */
object CrashUrls {

    // Robust 补丁注入字段。
    @JvmField
    var redirect: ChangeQuickRedirect? = null

    fun getCrashUrl(isDebug: Boolean): String {
        return "https://gpm-mon.gamesdk.example/monitor/collect/c/crash"
    }

    fun getNativeBinCrashUrl(isDebug: Boolean): String {
        return "https://gpm-mon.gamesdk.example/monitor/collect/c/native_bin_crash"
    }

    /**
     * This returns the same address as MonitorUrls.getExceptionUrl.
     */
    fun getExceptionUrl(isDebug: Boolean): String {
        return "https://gpm-mon.gamesdk.example/monitor/collect/c/exception"
    }
}
