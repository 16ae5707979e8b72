/*
 * Decides whether APM monitoring is on and which environment label to report, and copies the
 * AppLog device id into shared header info. getDebugLevel resolves a level and caches it in object
 * state: debug mode gives 2, otherwise a one-line file in the external files directory whose name
 * depends on MonitorSettings, else -1. isApmEnabled builds on that level. syncDidToHeader keeps
 * retrying until a non-empty did has been handed over, then stops through an atomic flag.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.apm.utils

import android.content.Context

import com.ralnevan.applog.AppLog
import com.bytedance.common.utility.io.IOUtils
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.impl.apm.settings.MonitorSettings
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.framework.util.AppInfoUtil
import com.bytedance.ttgame.tob.common.host.framework.util.StringUtil
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ApmInsight 相关的工具方法
 */
public object ApmInsightUtils {

    /**
     * 获取apmInsight 应用的env字段
     * osdk、local_test
     */
    fun getEnvironmentName(context: Context): String {
        return if (AppInfoUtil.isLocalTest(context)) "local_test" else "osdk"
    }

    /**
     * apm sdk switch：
     * 1. debug 文件中读取到有效等级
     * 2. debug 模式
     * 3. local test 环境
     */
    fun isApmEnabled(context: Context): Boolean {
        // The level is either 2 to 7 or -1, so the local-test check only matters when no level was
        // resolved.
        return getDebugLevel(context) >= 0 || AppInfoUtil.isLocalTest(context)
    }

    /**
     * 缓存的 debug 等级，2-7 对应 6个等级，
     * 当debugLevel >= 2 时，认为apm的开关生效
     * 当不大于-1时，认为apm开关关闭
     */
    private var cachedDebugLevel: Int = UNRESOLVED_LEVEL

    /**
     * 获取 debug 等级：debug 模式下为 2，否则读取外部目录中 debug 文件的 2-7，读取失败为 -1
     */
    fun getDebugLevel(context: Context): Int {
        // -2 marks unresolved; every completed path below stores 2, 2 to 7, or -1, so later calls
        // return the cache without touching settings or files.
        if (cachedDebugLevel != UNRESOLVED_LEVEL) return cachedDebugLevel
        var level: Int? = null
        // 先判断clientSettings
        if (CommonCoreData.getInstance().commonConfig.debugMode) {
            cachedDebugLevel = 2
            return 2
        }
        try {
            val settings = MonitorSettings.load()
            val vlogSettings = settings.vlogSettings
            var fileInputStream: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            // The file name is the fixed prefix followed by debugMd5 from the vlog settings.
            val file = File(
                context.getExternalFilesDir(null),
                "jaldalix_debug" + vlogSettings.debugMd5
            )
            if (file.isFile() && file.exists()) {
                try {
                    fileInputStream = InputStreamReader(FileInputStream(file))
                    bufferedReader = BufferedReader(fileInputStream)
                    // Only the first line is parsed: "5" gives 5, "9" is out of range and leaves
                    // level null, and text that is not a number throws and is caught.
                    val debugLevel = bufferedReader.readLine().toInt()
                    if (debugLevel >= 2 && debugLevel <= 7) { // 只接受2-7，防止读取脏数据
                        cachedDebugLevel = debugLevel
                        level = debugLevel
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                } finally {
                    IOUtils.close(fileInputStream)
                    IOUtils.close(bufferedReader)
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        // A missing file, bad content or any exception ends here with -1 cached, so a file created
        // afterwards is not noticed in this process.
        val temp = level
        if (temp != null) {
            return temp
        } else {
            cachedDebugLevel = -1
            return -1
        }
    }


    /** did生成后再通过setHeaderInfo();同步给业务方
     */
    private val headerSet = AtomicBoolean(false)
    fun syncDidToHeader() {
        // The flag is set only after the map is passed on, so calls made before a did exists keep
        // retrying.
        if (headerSet.get()) return
        val did = AppLog.getInstance("YOUR_APPLOG_APP_ID")?.did ?: return
        if (StringUtil.isNullOrEmpty(did)) return

        val map = HashMap<String, String>()
        map[DID_KEY] = did

        val appLogService = ServiceManager.getService(IAppLogService::class.java)
        appLogService?.setHeaderInfo(map)
        headerSet.set(true)
    }

    /**
     * get did
     */

    public fun getDid(): String {
        val did = AppLog.getInstance("YOUR_APPLOG_APP_ID")?.did
        // Returns an empty string when the AppLog instance or its did is null.
        return did ?: ""
    }

    private const val UNRESOLVED_LEVEL = -2
    private const val ERROR_LEVEL = -1
    private const val DID_KEY = "apm_insight_did"
}
