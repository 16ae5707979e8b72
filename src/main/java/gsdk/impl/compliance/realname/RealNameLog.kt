package gsdk.impl.compliance.realname

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.log.IGLogService

/**
 * The real-name module's log lines, under one tag. Tag and message are joined with no separator;
 * an error's detail (a message or an exception) follows them.
 */
object RealNameLog {
    private const val logTag = "gsdk_realname"

    fun info(tag: String, msg: String) {
        ModuleManager.getService(IGLogService::class.java)?.i(logTag, tag + msg)
    }

    fun warn(tag: String, msg: String) {
        ModuleManager.getService(IGLogService::class.java)?.w(logTag, tag + msg)
    }

    fun error(tag: String, msg: String, detail: Any? = null) {
        ModuleManager.getService(IGLogService::class.java)?.e(logTag, tag + msg + (detail ?: ""))
    }
}
