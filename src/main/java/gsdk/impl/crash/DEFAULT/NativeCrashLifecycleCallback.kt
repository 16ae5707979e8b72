package gsdk.impl.crash.DEFAULT

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.bytedance.crash.CrashType
import com.bytedance.crash.Npth
import com.bytedance.crash.nativecrash.NativeImpl
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * NativeCrashLifecycleCallback
 *
 * Starts the native crash monitor once, after the main Activity has been
 * created and the SDK is initialized:
 *
 *   1. Pull the app `Context` from `ICoreInternalService.getAppContext()`.
 *   2. On the executor from `getExecutor(3)`, read
 *      `ICacheService.optJsonObject("gsdk_middleware")` and its
 *      `"native_crash_delay_time"` value (defaulting to `2000L` ms).
 *   3. Schedule the start on `ICoreInternalService.getScheduledExecutor()`
 *      with that delay.
 *   4. Start `NativeImpl` and register the Npth attach-user-data hook
 *      that records the monitor init time.
 *
 * All other lifecycle callbacks are no-ops. Any `Throwable` from the
 * native start is caught and logged.
 */
class NativeCrashLifecycleCallback : IActivityLifecycleCallback {

    companion object {
        /**
         * Default startup delay (ms) used when the middleware
         * `gsdk_middleware` JSON doesn't carry a custom
         * `"native_crash_delay_time"` key.
         */
        private const val DEFAULT_STARTUP_DELAY_MS: Long = 2000L

        /** `ICacheService` key for the middleware JSON object. */
        private const val MIDDLEWARE_KEY = "gsdk_middleware"

        /** Middleware JSON field controlling native crash startup delay. */
        private const val KEY_NATIVE_CRASH_DELAY = "native_crash_delay_time"

        /**
         * Schedules the deferred native start on the SDK scheduled
         * executor.
         */
        private fun scheduleNativeCrashStart(context: Context) {
            // Companion functions pass null as the patch target and true as the static flag,
            // unlike the instance callbacks.
            val redirectParam = PatchProxy.proxy(arrayOf<Any>(context), null, redirect, true, "49aab8b9c0bdeb347c17ff2b34a94681")
            if (redirectParam != null) return
            // If the core service or its scheduler is missing, the start is dropped without a log.
            // started is already true, so nothing retries.
            val core = ModuleManager.getService(ICoreInternalService::class.java) as? ICoreInternalService
                ?: return
            val scheduler = core.scheduledExecutor ?: return
            val startTask = Runnable { startNativeMonitor(context) }

            // gsdk_middleware JSON 中的 native_crash_delay_time（毫秒）；未设置时回退到
            // DEFAULT_STARTUP_DELAY_MS。
            val cache = ModuleManager.getService(ICacheService::class.java) as? ICacheService
            // A missing cache service, a missing middleware object or an absent key all end in the
            // 2000 ms default.
            val middleware = cache?.optJsonObject(MIDDLEWARE_KEY)
            // Example: {"native_crash_delay_time":5000} delays the start by 5 s, and {} delays it
            // by 2000 ms.
            val delay = middleware?.optLong(KEY_NATIVE_CRASH_DELAY, DEFAULT_STARTUP_DELAY_MS)
                ?: DEFAULT_STARTUP_DELAY_MS

            // The start runs later on the scheduler thread, not on the executor thread that read
            // the config.
            scheduler.schedule(startTask, delay, TimeUnit.MILLISECONDS)
        }

        /**
         * Real native start: starts [NativeImpl] and registers the NPTH
         * attach-user-data hook for all crash types.
         */
        private fun startNativeMonitor(context: Context) {
            val redirectParam = PatchProxy.proxy(arrayOf<Any>(context), null, redirect, true, "32604e395cdc9b159d798c74e9571b91")
            if (redirectParam != null) return
            try {
                // Catching Throwable also covers Errors from the native start, which catch (e:
                // Exception) would let escape the scheduler task.
                NativeImpl.a(context)
                monitorInitTime = System.currentTimeMillis()
                Timber.tag("CrashService").d("start native crash monitor")
                // The hook is added only after NativeImpl.a returns, so a failed start registers
                // no user data.
                Npth.addAttachUserData({ crashType -> createMonitorUserData(crashType) }, CrashType.ALL)
            } catch (e: Throwable) {
                Timber.tag("CrashService").e("exception when start native monitor $e")
            }
        }

        /**
         * User data attached to crashes: the time the native monitor was set up.
         */
        private fun createMonitorUserData(type: CrashType?): Map<String, String> {
            val redirectParam = PatchProxy.proxy(arrayOf<Any?>(type), null, redirect, true, "fe806e2bb3438654622a760092752c67")
            if (redirectParam != null) {
                @Suppress("UNCHECKED_CAST")
                return redirectParam.result as Map<String, String>
            }
            val data = HashMap<String, String>()
            // The timestamp is the one recorded when the native monitor started, not when Npth
            // calls the hook.
            data["nativeMonitorInitTime"] = monitorInitTime.toString()
            return data
        }

        /**
         * Shared by all instances and by the companion functions above.
         */
        @JvmField
        var redirect: ChangeQuickRedirect? = null

        /** Time (ms) at which the native monitor was started. */
        @Volatile
        private var monitorInitTime: Long = 0L
    }

    /**
     * Single-shot guard. The first call to
     * [onMainActivityCreatedAfterSdkInitialized] flips this to `true`;
     * subsequent calls are ignored.
     */
    private val started: AtomicBoolean = AtomicBoolean(false)

    // ---------------------------------------------------------------
    // Lifecycle trigger
    // ---------------------------------------------------------------

    /**
     * Primary native crash startup trigger; only the first call has an effect.
     */
    override fun onMainActivityCreatedAfterSdkInitialized() {
        val redirectParam = PatchProxy.proxy(emptyArray<Any>(), this, redirect, false, "b4ec8af84f809c8889748241b2e95932")
        if (redirectParam != null) return
        // The guard flips before the context check. A null context or a missing executor still
        // uses up the one attempt, and later calls return here.
        if (!started.compareAndSet(false, true)) return
        // The cache read and scheduling are handed to getExecutor(3), so this callback returns
        // without waiting on the delay.
        val core = ModuleManager.getService(ICoreInternalService::class.java) as? ICoreInternalService
        val context = core?.appContext
        if (context == null) {
            Timber.tag("CrashService").e("can not start native crash monitor because context is null")
            return
        }
        // 在后台线程上读取延迟配置并安排 native crash 监控的启动。
        (ModuleManager.getService(ICoreInternalService::class.java) as? ICoreInternalService)
            ?.getExecutor(3)?.submit(Runnable { scheduleNativeCrashStart(context) })
    }

    /**
     * Does no work beyond the patch hook. The native start waits for
     * onMainActivityCreatedAfterSdkInitialized instead.
     */
    override fun onMainActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val redirectParam = PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, redirect, false, "1697edb816737700d391a069d29293f2")
        if (redirectParam != null) return
    }

    // ---------------------------------------------------------------
    // No-op lifecycle callbacks.
    // ---------------------------------------------------------------

    override fun onActivityStarted(activity: Activity) {
        val redirectParam = PatchProxy.proxy(arrayOf<Any?>(activity), this, redirect, false, "db5e5848270b8e54a8d8e2c78af41a49")
        if (redirectParam != null) return
    }

    override fun onActivityResumed(activity: Activity) {
        val redirectParam = PatchProxy.proxy(arrayOf<Any?>(activity), this, redirect, false, "48684925fdb8440e07ee3002a1bb1b82")
        if (redirectParam != null) return
    }

    override fun onActivityPaused(activity: Activity) {
        val redirectParam = PatchProxy.proxy(arrayOf<Any?>(activity), this, redirect, false, "6619e4c5ff86291479ca6f1bc2f97c75")
        if (redirectParam != null) return
    }

    override fun onActivityStopped(activity: Activity) {
        val redirectParam = PatchProxy.proxy(arrayOf<Any?>(activity), this, redirect, false, "9d69bc7fe8e01ec14ee11d7e3c4380ed")
        if (redirectParam != null) return
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        val redirectParam = PatchProxy.proxy(arrayOf<Any?>(activity, outState), this, redirect, false, "345817e007cd6d943127078a087698d0")
        if (redirectParam != null) return
    }

    override fun onActivityDestroyed(activity: Activity) {
        val redirectParam = PatchProxy.proxy(arrayOf<Any?>(activity), this, redirect, false, "20ceef124063feff0412feb336cc7387")
        if (redirectParam != null) return
    }

    override fun onLaunchActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val redirectParam = PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, redirect, false, "a36ac601e96dbb9b31900799fe1f0cab")
        if (redirectParam != null) return
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val redirectParam = PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, redirect, false, "3cf14973f4d7394e89bfd7a737b9d497")
        if (redirectParam != null) return
    }
}
