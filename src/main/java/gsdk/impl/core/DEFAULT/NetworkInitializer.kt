package gsdk.impl.core.DEFAULT

import android.app.Application
import android.content.Context
import com.bytedance.ttgame.core.monitor.TTNetMonitorHook
import com.bytedance.ttgame.core.net.TTService
import com.bytedance.ttnet.TTNetInit
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Network layer initializer.
 *
 * Initializes TTService and TTNet with the API and monitor hooks,
 * then forces the Cronet kernel.
 */
object NetworkInitializer {

    // Robust 补丁注入字段，见同文件任何 PatchProxy.proxy 调用。
    @JvmField
    var redirect: ChangeQuickRedirect? = null

    /**
     * Runs TTService init, then TTNet init with the hooks, then forces the Cronet kernel. A
     * non-null patch result skips all three.
     */
    fun init(app: Context) {
        val redirectParam = PatchProxy.proxy(arrayOf<Any>(app), this, redirect, false, "0692af81b0c3c296d26e00b42be1078d")
        if (redirectParam != null) return

        // Throws ClassCastException unless callers pass the Application itself rather than an
        // Activity or other Context.
        val application = app as Application

        // Initialize TTService
        TTService.init(application)

        // Initialize TTNet with the API and monitor hooks.
        TTNetInit.tryInitTTNet(application.applicationContext, application,
            TTNetApiHook() as com.bytedance.frameworks.baselib.network.http.NetworkParams.ApiProcessHook,
            TTNetMonitorHook(app) as com.bytedance.frameworks.baselib.network.http.NetworkParams.MonitorProcessHook,
            null, true)

        // Force initialization of the Cronet kernel
        TTNetInit.forceInitCronetKernel()
    }
}
