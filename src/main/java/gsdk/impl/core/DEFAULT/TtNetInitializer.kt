/*
 * Starts the network stack at app launch: TTService is set up before TTNetInit gets its API and
 * monitor hooks, then the Cronet kernel is forced on only if core SDK data enables it.
 */
package gsdk.impl.core.DEFAULT

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.frameworks.baselib.network.http.NetworkParams
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.core.monitor.TTNetMonitorHook
import com.bytedance.ttgame.core.net.TTService
import com.bytedance.ttnet.TTNetInit

/**
 * TTNET 初始化
 */
object TtNetInitializer {

    private const val TAG = "TTNetworkIniter"

    fun initTtNet(app: Context) {
        // The argument must be the Application object itself, since any other Context makes this
        // cast throw.
        val applicationContext = app as Application

        TTService.init(applicationContext)
        TTNetInit.tryInitTTNet(
            applicationContext.applicationContext, applicationContext,
            TtNetApiProcessHook() as NetworkParams.ApiProcessHook,
            TTNetMonitorHook(app) as NetworkParams.MonitorProcessHook,
            null, true
        )

        // 尝试初始化 cronet
        if ((SdkCoreData.getInstance()).isEnableCronet) {
            try {
                TTNetInit.forceInitCronetKernel()
            } catch (e: Throwable) {
                // A failed kernel start is only logged, so initialisation still returns normally.
                Log.w(TAG, "force init cronet kernel failed", e)
            }

        }
    }
}
