/*
 * Builds a named boot task by reflection with a SubModuleContext wrapping the application context
 * and config, then runs doInit on it synchronously.
 */
package gsdk.impl.main.DEFAULT

import android.content.Context
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext

object BootTaskLauncher {

    private val bootTaskClasses: Map<String, Class<out BootTask>> = mapOf(
        Pair("abtest", com.bytedance.ttgame.module.abtest.Task::class.java),
        Pair("gameinfo", com.bytedance.ttgame.module.gameinfo.Task::class.java),
        Pair("godzilla", com.bytedance.ttgame.module.godzilla.Task::class.java)
    )

    fun launchBootTask(name: String, appContext: Context, sdkConfig: SdkConfig) {
        // An unknown name makes the !! throw a NullPointerException.
        val cls = bootTaskClasses[name]!!
        // Each class needs a public constructor taking just a SubModuleContext.
        val task = cls
            .getConstructor(SubModuleContext::class.java)
            .newInstance(SubModuleContext(appContext.applicationContext, sdkConfig)) as BootTask
        task.doInit()
    }
}
