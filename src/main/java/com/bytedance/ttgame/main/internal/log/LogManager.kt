/*
 * Routes SDK logging into ALog and GLog, hands log files to a crash callback, and uploads the log
 * directory on request. init must run first: it sets initSuccess, which log and upload check
 * before doing anything, and it records logDirPath from GLog for upload. The crash callback
 * registered in init gathers ALog files plus paths from the external file and directory lists
 * filled by the two setters, so those setters only affect crashes reported after they are called.
 * A remote-config listener on the gsdk_middleware key passes the configured module names to
 * GLogPathDB.
 */
package com.bytedance.ttgame.main.internal.log

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.apm.alog.a_2
import com.bytedance.crash.CrashInfoCallback
import com.bytedance.crash.CrashType
import com.bytedance.crash.NpthCore
import com.bytedance.framwork.core.monitor.MonitorCommonParams
import com.bytedance.ttgame.core.log.GLogPathDB
import com.bytedance.ttgame.core.scheduler.SchedulerService
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener
import com.ss.android.agilelogger.ALog
import timber.log.Timber
import java.io.File
import java.util.concurrent.ExecutorService

internal object LogManager {

    private const val TAG = "LogManager"
    /**
     * Runs the upload job off the caller's thread; upload queues its work here.
     */
    private var uploadWorker: ExecutorService =
        SchedulerService.getInstance().getExecutor(1)
    var application: Application? = null

    /**
     * Set by the first init call even when no IGLogService is registered, and never reset
     * afterwards.
     */
    private var initSuccess = false
    private var logDirPath = ""

    fun init(context: Context) {
        application = context.applicationContext as Application
        if (!initSuccess) {
            val cacheService = ModuleManager.getService(ICacheService::class.java)
            // This makes the third argument to glog.init false only when the remote flag
            // alog_close_i18n is true and the build is the i18n flavor; a missing cache service,
            // object or key counts as false.
            val close_i18n =
                cacheService?.optJsonObject("gsdk_middleware")
                    ?.optBoolean("alog_close_i18n", false) == true
            val isDebug =
                ModuleManager.getService(IMainInternalService::class.java)?.isDebug() ?: false
            val glog = ModuleManager.getService(IGLogService::class.java)
            glog?.let {
                glog.init(
                    context, isDebug,
                    !(close_i18n && isI18nFlavor()), if (isDebug) Log.VERBOSE else Log.INFO
                )
                // Kept for upload, which lists and cleans this directory.
                logDirPath = glog.logDirPath

                glog.i(
                    TAG,
                    "GLog init success, GSDK Version is ${ModuleManager.getService(
                        IGameSdkConfigService::class.java
                    )?.getSdkVersion()}"
                )
            }

            // Set even when glog is null, so log and upload still proceed without GLog having been
            // set up.
            initSuccess = true
        }
        // From here on, every step runs on each call to init, because it sits outside the
        // initSuccess check.
        if (isCnFlavor()) {
            ReleaseTree.setALogContext(object : ALogContext {
                override fun i(tar: String, content: String) {
                    log(IMainInternalService.LogLevel.INFO, tar, content)
                }

                override fun d(tar: String, content: String) {
                    log(IMainInternalService.LogLevel.DEBUG, tar, content)
                }

                override fun e(tag: String, content: String) {
                    log(IMainInternalService.LogLevel.ERROR, tag, content)
                }

                override fun w(tag: String, content: String) {
                    log(IMainInternalService.LogLevel.WARN, tag, content)
                }
            })
            val glog = ModuleManager.getService(IGLogService::class.java)
            glog?.cloudCollect()
        }
        val cacheService =
            ModuleManager.getService(ICacheService::class.java)
        // Defaults to true when the cache service, the object or the key is missing, so the crash
        // callback is registered unless the flag is explicitly false.
        val isOth = cacheService?.optJsonObject("gsdk_middleware")?.optBoolean("alog_crash_all", true) ?: true
        Log.d(TAG,"------alog_crash_all value : ${isOth}")
        if(isOth){
            NpthCore.addCrashInfoCallback(object : CrashInfoCallback() {
                override fun a(type: CrashType?): Array<File> {
                    // Times are in epoch seconds, so ALog is asked for files from second 1 up to
                    // the current second, a window that spans nearly all epoch time.
                    val endTime = System.currentTimeMillis() / 1000
                    val startIntervalTime: Long = 1
                    val ALogFilePathList = ALog.getALogFiles(startIntervalTime, endTime)
                    Log.d(TAG,"-------ALogFilePathList: $ALogFilePathList")
                    // External paths are appended into the same list ALog returned, before the
                    // list is turned into files.
                    addExternalLogFilePath(ALogFilePathList)
                    val LogFiles =
                        ALogFilePathList.map {
                            File(it)
                        }.toTypedArray()
                    Log.d(TAG,"-------LogFiles: ${LogFiles.toList().toString()}")
                    return LogFiles
                }

            }, CrashType.ALL)
        }
        ModuleManager.getService(ICacheService::class.java)?.addRemoteUpdateListener("gsdk_middleware", object : IRemoteConfigListener {
            override fun onUpdate() {
                val cacheService =
                    ModuleManager.getService(ICacheService::class.java)
                val gsdkBacktrack =
                    cacheService?.optJsonObject("gsdk_middleware")?.optString("gsdk_backtrack_module", "")?:""
                // The value is split on commas without trimming, so "a,b" uploads "a" and "b",
                // while "a, b" uploads "a" and " b"; a value with no comma is passed whole, and an
                // empty value does nothing.
                if (gsdkBacktrack.isNotEmpty()) {
                    if (gsdkBacktrack.contains(",")) {
                        gsdkBacktrack.split(",").forEach {
                            GLogPathDB.uploadPathData(it)
                        }
                    } else {
                        GLogPathDB.uploadPathData(gsdkBacktrack)
                    }
                }
            }

        }, false)
    }

    // 0 success
    // 1 not init
    // 2 error level
    fun log(level: IMainInternalService.LogLevel, tag: String, msg: String): Int {
        // Returns 1 before init; otherwise it picks the ALog function that matches the level,
        // calls it, and returns 0.
        if (!initSuccess) return 1
        val printLog = when (level) {
            IMainInternalService.LogLevel.DEBUG -> ALog::d
            IMainInternalService.LogLevel.INFO -> ALog::i
            IMainInternalService.LogLevel.WARN -> ALog::w
            IMainInternalService.LogLevel.ERROR -> ALog::e
        } ?: return 2

        printLog(tag, msg)
        return 0
    }

    fun upload(): Boolean {
        if (!initSuccess) return false
        // Returns false without queuing any work when `MonitorCommonParams.get()` is null.
        if (MonitorCommonParams.get() == null) {
            return false
        }
        // Only the queued job touches the files, so a true result means the job was queued, not
        // that it succeeded.
        uploadWorker.execute {
            val endTime = System.currentTimeMillis() / 1000
            // The window runs from 0 to 60 seconds past now.
            val startIntervalTime: Long = 60
            a_2.a(
                logDirPath,
                0,
                endTime + startIntervalTime, "gm_dev_log",
                {
                    ALog.asyncFlush()
                    try {
                        Thread.sleep(1000L)
                    } catch (e: Exception) {
                        Timber.tag("LogManager").d(e.toString())
                    }
                },
                null
            )
            // Runs on the worker after a_2.a returns and removes .hot files only at the top level
            // of logDirPath; if the directory cannot be listed, nothing is deleted.
            File(logDirPath).listFiles()?.filter { it.name.endsWith(".hot") }
                ?.forEach { it.delete() }
        }
        return true
    }

    /**
     * synchronized? multi-thread?
     */
    private var externalLogFilePathList: MutableList<String> = mutableListOf()
    private var externalLogFileDirList: MutableList<String> = mutableListOf()

    /**
     * Appends and never clears, so repeated calls accumulate entries and can store the same path
     * twice.
     */
    fun setExternalLogFilePathList(list: List<String>) {
        for (path in list) {
            externalLogFilePathList.add(path)
        }
        Log.d(TAG, "setExternalLogFilePathList: $list")
    }

    /**
     * Same append-only behaviour as the file list; the directories are scanned only when the crash
     * callback runs.
     */
    fun setExternalLogFileDirPathList(list: List<String>) {
        for (path in list) {
            externalLogFileDirList.add(path)
        }
        Log.d(TAG, "setExternalLogFileDir: $list")
    }

    private fun addExternalLogFilePath(filePathList: MutableList<String>) {
        // The directory scan runs first so that files it finds are included in the copy made by
        // the next call.
        addExternalLogFilePathFromDirList()
        addExternalLogFilePathFromPathList(filePathList)
    }

    private fun addExternalLogFilePathFromDirList() {
        for (dirPath in externalLogFileDirList) {
            val dir = File(dirPath)
            if (!dir.exists() || !dir.isDirectory) {
                Log.d(TAG, "dir don't exist or isn't a directory: $dir")
                continue
            }
            // Only direct children are considered; subdirectories fail the isFile check below and
            // are not searched.
            val files = dir.listFiles()
            if (files?.isNotEmpty() != true) {
                Log.d(TAG, "dir is null or empty: $dir")
                continue
            }

            // Files found are added to `externalLogFilePathList` itself, each path at most once, so
            // a later crash callback lists them alongside newly found ones.
            for (file in files) {
                if (file.exists() && file.isFile) {
                    if (!externalLogFilePathList.contains(file.absolutePath)) {
                        externalLogFilePathList.add(file.absolutePath)
                    }
                } else {
                    Log.d(TAG, "file don't exist or isn't a file: $file")
                }
            }
        }
    }

    private fun addExternalLogFilePathFromPathList(filePathList: MutableList<String>) {
        Log.d(TAG, "-------ExternalLogFilePathList: $externalLogFilePathList")
        // Mutates the caller's list, which here is the list ALog returned in the crash callback.
        for (path in externalLogFilePathList) {
            filePathList.add(path)
        }
    }
}
