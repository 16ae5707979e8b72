/*
 * A boot task that wires host services into the injector and then starts GBCommonSDK with the
 * application context. init first gives PatchProxy the chance to take over the whole task. It then
 * logs, injects a new HostApiProvider, and calls GBCommonSDK.onCreate, in that order. All of these
 * steps sit in one try block, so a failure in either step is logged and not thrown out of init.
 */
package gsdk.impl.osdk.common

import android.app.Application
import android.util.Log

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.module.osdk.api.utils.OSDKLogger
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OsdkInitTask2(context: SubModuleContext) : BootTask(context) {

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
        private const val TAG = "OsdkTask"
    }

    override fun triggerOn(): Int {
        return 1
    }

    class HostApiProvider : com.bytedance.osdk.inner.host_api.a_2 {
        companion object {
            /**
             * This hook belongs to the nested companion and is separate from the outer task's
             * patchRedirect, so each class must be patched on its own.
             */
            var patchRedirect: ChangeQuickRedirect? = null
        }
        override fun a(): com.bytedance.osdk.inner.host_api.b {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf(),
                this,
                patchRedirect,
                false,
                "b0250cc9992d736bae2a2ffe9e65018a"
            )
            if (patchProxyResult != null) {
                return patchProxyResult.result as com.bytedance.osdk.inner.host_api.b
            }
            // Each call builds a new OsdkHostLogger; the provider keeps no instance between calls.
            return OsdkHostLogger()
        }

        override fun b(): com.bytedance.osdk.inner.host_api.c {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf(),
                this,
                patchRedirect,
                false,
                "6d3ffb221945d6bdea51c2714f4f582c"
            )
            if (patchProxyResult != null) {
                return patchProxyResult.result as com.bytedance.osdk.inner.host_api.c
            }
            // Each call returns a new CacheHostImpl. Since that class holds no state besides its
            // static hook, these instances all behave alike.
            return CacheHostImpl()
        }

    }

    override fun init() {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            patchRedirect,
            false,
            "5a9dc84e5d50c79a600089dfeb945a5d"
        )
        // A non-null proxy result skips the logging, the injection and the SDK start all together.
        if (patchProxyResult != null) return

        OSDKLogger.d(TAG, "AFTER_DID_GET task run.")
        try {
            // The provider is injected before onCreate runs, and if the injection throws, onCreate
            // is skipped because control jumps to the catch block.
            com.bytedance.osdk.inner.host_api.injector.a_2.a(HostApiProvider())

            // A missing context fails the cast with a NullPointerException, caught below
            GBCommonSDK.onCreate(BootTask.moduleContext?.appContext?.applicationContext as Application)

        } catch (e: Throwable) {
            // The failure is reported twice, once to OSDKLogger and once to the Android log with
            // the message text and stack trace.
            OSDKLogger.e(TAG, e)
            Log.e(TAG, "onCreate catch Exception:" + e.message, e)
        }
    }

}
