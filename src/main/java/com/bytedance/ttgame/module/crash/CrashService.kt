package com.bytedance.ttgame.module.crash

import android.content.Context
import com.bytedance.crash.CrashType
import com.bytedance.crash.Npth
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.crash.api.ICrashService
import gsdk.impl.crash.DEFAULT.NativeCrashLifecycleCallback
import gsdk.impl.crash.DEFAULT.NativeUserDataCollector

class CrashService : ICrashService {
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Starts the crash reporter for Java crashes, with the SDK's user data on every report. The
     * native monitor starts later, once the main activity is up (NativeCrashLifecycleCallback).
     */
    fun init(context: Context) {
        Npth.init(context, true, false, false)
        Npth.addAttachUserData(NativeUserDataCollector(), CrashType.ALL)
        ModuleManager.getService(ILifecycleService::class.java)
            ?.registerActivityLifecycleCallbacks(NativeCrashLifecycleCallback())
    }
}
