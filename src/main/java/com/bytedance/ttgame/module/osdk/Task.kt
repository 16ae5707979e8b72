/*
 * Boot task that decides, for each process, whether OSDK initialization sub-tasks are created.
 * subTasks reads the process type and two flags from IOSDKCommonService. It reports the process
 * and channel flags as an "osdk_channel" event. It then returns OsdkInitTask2 followed by
 * OsdkInitTask only in the main process and only when either flag is set. If the service is
 * missing, both flags count as false and the returned list is empty.
 */
package com.bytedance.ttgame.module.osdk

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.osdk.api.IOSDKCommonService
import com.bytedance.ttgame.module.osdk.api.utils.OSDKLogger
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import gsdk.impl.osdk.common.OsdkInitTask
import gsdk.impl.osdk.common.OsdkInitTask2

class Task(context: SubModuleContext) : BootTask(context) {

    override fun init() {
        OSDKLogger.d(TAG, "init run")
    }

    override fun triggerOn(): Int {
        return 8
    }

    override fun subTasks(): MutableList<BootTask> {
        val isMainProcess = ProcessUtils.isInMainProcess(moduleContext?.appContext)
        // Each flag falls back to false when the service is not registered, and the service is
        // looked up separately for each flag.
        val isOsdkChannel =
            ModuleManager.getService(IOSDKCommonService::class.java)?.isOSDKLoginChannel() ?: false
        val isDouyinActive =
            ModuleManager.getService(IOSDKCommonService::class.java)?.isDouyinActive() ?: false
        OSDKLogger.d(
            TAG,
            "subTasks isMain:$isMainProcess, osdkChannel:$isOsdkChannel, douyinActive:$isDouyinActive"
        )

        // The report goes out on every call, before the decision and in non-main processes too;
        // isDouyinActive is not included in it.
        reportOSDKChannel(isMainProcess, isOsdkChannel)

        val tasks = ArrayList<BootTask>()
        // Sub tasks only run in the main process for the OSDK channel or an active Douyin login
        if (isMainProcess && (isOsdkChannel || isDouyinActive)) {
            // If moduleContext is null, no tasks are added even when the condition above holds.
            moduleContext?.let {
                tasks.add(OsdkInitTask2(it))
                tasks.add(OsdkInitTask(it))
            }
        }
        return tasks
    }

    private fun reportOSDKChannel(isMainProcess: Boolean, isOsdkChannel: Boolean) {
        val map: MutableMap<String, String> = HashMap()
        val service = ModuleManager.getService(IOSDKCommonService::class.java)
        // Without the service, the event is dropped silently.
        if (service != null) {
            map["is_main"] = isMainProcess.toString()
            map["is_osdk"] = isOsdkChannel.toString()
            service.reportEvent("osdk_channel", map)
        }
    }

    companion object {
        const val TAG = "OsdkTask"
    }
}
