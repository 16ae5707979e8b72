package gsdk.impl.main.DEFAULT

/**
 * Ping 结果
 *
 * @param delay 延迟
 * @param error 错误信息
 */
data class PingData(val delay: Int, val error: String)
