/*
 * Decides once per process whether a non-main process may run a trimmed startup, and initializes
 * such processes. checkSubProcessFlowValid caches its answer in judged and valid, so enable only
 * has effect if called before that first check. A trimmed flow needs a non-main process, a cached
 * gsdk_middleware config with close_sub_process_flow set to false, and a process suffix of push,
 * pushservice or sr, which is handed to BootManager. init stores the app context, sets up
 * networking for processes whose names end in push, and fires boot trigger 1.
 */
package com.bytedance.ttgame.main.internal.init

import android.content.Context
import android.util.Log
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.core.init.CoreModuleIniter
import com.bytedance.ttgame.library.boot_manager.BootManager
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import org.json.JSONObject

object SubProcessTrimmer {

    @Volatile
    private var enable = false

    fun enable() {
        enable = true
    }

    @Volatile
    private var judged = false
    @Volatile
    private var valid = false

    fun checkSubProcessFlowValid(context: Context): Boolean {
        try {
            // judged is set before any check, so a false or failed first answer is also cached for
            // the life of the process.
            if (judged) {
                return valid
            } else {
                judged = true
            }
            if (ProcessUtils.isInMainProcess(context)) {
                return false
            }
            if (!enable) {
                return false
            }
            val cacheServiceStorage = ModuleManager.getService(ICacheService::class.java)
            val middleWareConfig: JSONObject? = cacheServiceStorage?.optJsonObject("gsdk_middleware")
            // A missing cache service, config object or key all count as closed.
            val close = middleWareConfig?.optBoolean("close_sub_process_flow", true) ?: true
            if (close) {
                Log.v("gsdk_init", "close sub process flow")
                return false
            }
            val processName = ProcessUtils.getProcessName(context)
            if (processName.isNotEmpty()) {
                // For com.game:push, sub is push; a name with no colon is kept whole and does not
                // match the set.
                val sub = processName.substringAfter(":")
                if (sub.isNotEmpty() && (sub in setOf("push","pushservice","sr"))) {
                    Log.v("gsdk_init", "sub process $sub would be run under trim mode")
                    BootManager.getInstance().setLimitSubProcessName(sub)
                    valid = true
                    return true
                }
            }
        } catch (t: Throwable) {
            Log.e("gsdk_init", "checkSubProcess failed, $t")
        }
        return false
    }

    fun init(context: Context) {
        val appContext = context.applicationContext
        SdkCoreData.appContext = appContext
        val processName = ProcessUtils.getProcessName(appContext)
        // Matches a name ending in push, but not pushservice or sr.
        if (processName.endsWith("push")) {
            //推送进程初始化网络层
            CoreModuleIniter.initNet(appContext)
        }
        // 触发类型 1 的启动任务
        BootManager.getInstance().onTrigger(1)
    }
}
