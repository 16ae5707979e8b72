/*
 * Captures crashes in debug mode: when the common config's debugMode flag is on and the devtools
 * service cannot be found, this object becomes the default uncaught-exception handler. It
 * serializes each crashing Throwable into a file in the cache's crash directory and sets a
 * shared-preferences flag, then passes the crash to the earlier handler two seconds later.
 * initialize() adds a network interceptor. attach() stores the context, shows a reminder dialog
 * and installs the handler, so it must run before any crash-file or preferences access, since
 * those read appContext. On a later attach the stored flag opens DebugModeActivity, and
 * getCrashRecords() reads the saved files back.
 */
package com.bytedance.ttgame.tob.common.host.main.debug

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.widget.Toast
import com.bytedance.retrofit2.intercept.Interceptor
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.network.IRetrofitService
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR
import com.bytedance.ttgame.tob.framework.service.annotation.IService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Collections
import java.util.Date

/**
 * DebugModeManager 开发者模式崩溃管理
 *
 */
object DebugModeManager : Thread.UncaughtExceptionHandler {

    private const val logTag = "DebugModeManager"
    private const val devToolsServiceName = "com.bytedance.ttgame.tob.optional.devtools.api.IDevToolsService"
    private const val prefsName = "debug_mode_prefs"
    private const val lastCrashKey = "last_crash_happened"

    private var appContext: Context? = null
    private var defaultCrashHandler: Thread.UncaughtExceptionHandler? = null
    private var started: Boolean = false
    private var contextAttached: Boolean = false
    /**
     * This holds three states: null means detection has not run yet, and after the first call it
     * caches the result so the class lookup happens at most once.
     */
    private var devToolsAvailable: Boolean? = null

    /**
     * Built on first access by DebugHandlerProvider, which starts a dedicated HandlerThread named
     * after logTag and binds the Handler to its looper.
     */
    private val lazyHandler: Handler by lazy(DebugHandlerProvider)

    object DebugHandlerProvider : () -> Handler {
        override fun invoke(): Handler {
            val thread = HandlerThread(logTag)
            thread.start()
            return Handler(thread.looper)
        }
    }

    private fun getHandler(): Handler {
        return lazyHandler
    }

    private fun isDevToolsAvailable(): Boolean {
        val cached = devToolsAvailable
        if (cached != null) return cached
        val detected = detectDevTools()
        devToolsAvailable = detected
        return detected
    }

    /**
     * Devtools counts as present only if its interface class loads by name and ServiceManager
     * returns a non-null instance; any Throwable, including ClassNotFoundException, yields false.
     */
    private fun detectDevTools(): Boolean {
        return try {
            val serviceClass = Class.forName(devToolsServiceName)
            val service = ServiceManager.getService(serviceClass as Class<IService>)
            service != null
        } catch (e: Throwable) {
            ALogger.d(logTag, "not found devtools", e)
            false
        }
    }

    /**
     * Together with shouldShowDebugReminder this splits the cases: debugMode on with devtools
     * absent enables both, while debugMode=false with devtools present shows the reminder but
     * leaves capture off.
     */
    private fun isCrashCaptureEnabled(): Boolean {
        return CommonCoreData.getInstance().commonConfig.debugMode && !isDevToolsAvailable()
    }

    private fun shouldShowDebugReminder(): Boolean {
        return CommonCoreData.getInstance().commonConfig.debugMode || isDevToolsAvailable()
    }

    /**
     * The started guard means repeated calls register the interceptor at most once.
     */
    fun initialize() {
        if (started) return
        started = true
        registerInterceptor()
    }

    private fun registerInterceptor() {
        if (isCrashCaptureEnabled()) {
            // The interceptor is added only when capture is enabled, and the lambda supplies a new
            // DebugModeInterceptor each time it is invoked.
            ServiceManager.getService(IRetrofitService::class.java).addInterceptor({ createInterceptor() })
        }
    }

    private fun createInterceptor(): Interceptor {
        return DebugModeInterceptor()
    }

    /**
     * Only the first call takes effect, so the first context passed stays in appContext for every
     * later file and preferences access.
     */
    fun attach(context: Context) {
        if (contextAttached) return
        contextAttached = true
        appContext = context
        showDebugReminder()
        setupCrashHandler()
    }

    private fun showDebugReminder() {
        if (!shouldShowDebugReminder()) {
            return
        }
        with(AlertDialog.Builder(appContext)) {
            setTitle("Debug Mode")
            setMessage(DynamicR.getResId("debug_mode_remind_message", "string"))
            setCancelable(false)
            setPositiveButton("知道了") { dialog, _ ->
                dialog?.cancel()
            }
            // The crash-stack button is offered only in capture mode, because crash files are
            // written only then.
            if (isCrashCaptureEnabled()) {
                setNegativeButton("查看上一次崩溃栈") { dialog, _ ->
                    dialog?.cancel()
                    openDebugActivity()
                }
            }
            show()
        }
    }

    private fun setupCrashHandler() {
        if (!isCrashCaptureEnabled()) {
            return
        }
        // Comparing against this stops a second install from saving itself as the earlier handler,
        // which would make the delayed forwarding call back into this method.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
        // A flag left by a crash in an earlier run shows a toast and opens the crash viewer at
        // once.
        if (hasLastCrash()) {
            Toast.makeText(appContext, DynamicR.getResId("debug_mdoe_showing_recent_crash_message", "string"), Toast.LENGTH_SHORT).show()
            openDebugActivity()
        }
    }

    private fun openDebugActivity() {
        // The flag is cleared before the viewer starts, so the viewer opens automatically only
        // once per recorded crash.
        setLastCrashHappened(false)
        val intent = Intent(appContext!!, DebugModeActivity::class.java)
        // NEW_TASK is needed because the activity is started from a stored context that need not
        // be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        appContext?.startActivity(intent)
    }

    /**
     * The order matters here: the file and flag are written synchronously, the toast is posted to
     * the background handler, and the earlier handler runs 2000 ms later, which gives the toast
     * time to appear.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        ALogger.d(logTag, t.toString())
        ALogger.d(logTag, Log.getStackTraceString(e))
        writeCrash(e as Serializable, createCrashFile())
        setLastCrashHappened(true)
        getHandler().post {
            Toast.makeText(appContext, DynamicR.getResId("debug_mode_record_crash_information", "string"), Toast.LENGTH_SHORT).show()
        }
        getHandler().postDelayed({
            defaultCrashHandler?.uncaughtException(t, e)
        }, 2000)
    }

    private fun hasLastCrash(): Boolean {
        return appContext?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.getBoolean(lastCrashKey, false) ?: false
    }

    private fun setLastCrashHappened(happened: Boolean) {
        // commit() writes synchronously, so the flag is stored before uncaughtException goes on.
        appContext?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putBoolean(lastCrashKey, happened)?.commit()
    }

    private fun getCrashDir(): File {
        // Creates cacheDir/crash on demand, for example <cacheDir>/crash.
        val crashDirPath: String = appContext!!.getCacheDir().toString() + File.separator + "crash"
        val crashDir = File(crashDirPath)
        if (!crashDir.exists()) {
            crashDir.mkdir()
        }
        return crashDir
    }

    private fun createCrashFile(): File {
        // Date.toString() has one-second resolution, so two crashes in the same second map to the
        // same file name and the later write replaces the earlier.
        val dateName = Date().toString()
        return File(getCrashDir().toString() + File.separator + dateName)
    }

    /**
     * Files that fail to deserialize or hold anything other than a Throwable are skipped, and a
     * missing directory gives an empty list.
     */
    fun getCrashRecords(): List<CrashRecord> {
        val files = getCrashDir().listFiles()
        val CrashRecords = ArrayList<CrashRecord>()
        if (files == null) return CrashRecords
        for (file in files) {
            val serializable = readCrash(file)
            if (serializable is Throwable) {
                val record = CrashRecord(serializable, file.lastModified())
                CrashRecords.add(record)
            }
        }
        // Records are sorted in the reverse of CrashRecord's natural ordering.
        Collections.sort(CrashRecords, Collections.reverseOrder<Any>())
        return CrashRecords
    }

    /**
     * Returns true only if the object was written and flushed; an IOException is logged and
     * returns false, and both streams are closed in either case.
     */
    private fun writeCrash(serializable: Serializable, file: File): Boolean {
        var oos: ObjectOutputStream? = null
        var fos: FileOutputStream? = null
        return try {
            fos = FileOutputStream(file)
            oos = ObjectOutputStream(fos)
            oos.writeObject(serializable)
            oos.flush()
            true
        } catch (e: IOException) {
            ALogger.d(logTag, e.toString())
            false
        } finally {
            closeQuietly(oos)
            closeQuietly(fos)
        }
    }

    /**
     * Returns null for a null, missing or directory file and for any read failure.
     */
    private fun readCrash(file: File?): Serializable? {
        var serializable: Serializable? = null
        if (file == null || !file.exists() || file.isDirectory()) return serializable
        var fis: FileInputStream? = null
        var ois: ObjectInputStream? = null
        try {
            fis = FileInputStream(file)
            ois = ObjectInputStream(fis)
            serializable = ois.readObject() as Serializable
        } catch (e: IOException) {
            // An InvalidClassException means the stored class no longer matches, so the file is
            // deleted to stop it failing again; other IO errors leave the file in place.
            if (e is InvalidClassException) {
                file.delete()
            }
            ALogger.d(logTag, e.toString())
        } catch (e: ClassNotFoundException) {
            ALogger.d(logTag, e.toString())
        } finally {
            closeQuietly(ois)
            closeQuietly(fis)
        }
        return serializable
    }

    /**
     * Close errors are logged and swallowed, so cleanup in the finally blocks cannot replace the
     * method's result.
     */
    private fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                ALogger.d(logTag, e.toString())
            }

        }
    }
}
