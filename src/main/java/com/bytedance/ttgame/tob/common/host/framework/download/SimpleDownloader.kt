/*
 * Starts downloads keyed by DownloadPathUtils.buildKey(config) and keeps at most one task per key
 * in downloaders. start() wraps the caller's listener in ExecutorCallback, so every callback is
 * posted to the main-thread or single-thread executor picked from isCallbackInMainThread(). The
 * key it returns is the id that cancel() takes. A task leaves the map when it reports success or
 * failure, which lets a later start() with the same key run again.
 */
package com.bytedance.ttgame.tob.common.host.framework.download

import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.download.utils.DownloadExecutors
import com.bytedance.ttgame.tob.common.host.framework.download.utils.DownloadPathUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

object SimpleDownloader {
    private const val TAG = "SimpleDownloader"
    /**
     * Concurrent because ExecutorCallback removes entries on download pool threads while start()
     * adds them under its own lock.
     */
    @JvmField
    internal val downloaders = ConcurrentHashMap<String, DownloadTask>();
 @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Synchronized so two calls with the same key cannot both find no entry and start two tasks. A
     * duplicate call returns the existing id and leaves the running task alone, so the listener in
     * the duplicate config is never called.
     */
    @Synchronized
    fun start(initConfig: DownloaderInitConfig): String {
        val result = PatchProxy.proxy(arrayOf<Any>(initConfig), this, changeQuickRedirect, false, "7e3bc19467f5123ccb16d55c6ad55acd");
        if (result != null) {
            return result.result as String;
        }
        ALogger.i(TAG, "start download, config = $initConfig");
        val downloadId = DownloadPathUtils.buildKey(initConfig);
        if (downloaders[downloadId] == null) {
            // The caller's listener is read as the delegate before setDownloaderListener runs, and
            // the config it returns is what the task uses.
            val downloadTask = DownloadTask(initConfig.setDownloaderListener(
                ExecutorCallback(
                    initConfig.downloaderListener,
                    selectExecutor(initConfig.isCallbackInMainThread())
                )
            ));
            // Put in the map before start() so a cancel() issued right after start can find the
            // task.
            downloaders[downloadId] = downloadTask;
            downloadTask.start()
        }
        return downloadId;
    }

    /**
     * Unknown or finished ids are ignored. A cancel during a run shows up as onFailed with
     * CODE_CANCELLED once the current attempt fails.
     */
    fun cancel(downloadId: String) {
        if (PatchProxy.proxy(arrayOf<Any>(downloadId), this, changeQuickRedirect, false, "91421ccaf0b8180f6c2440e11737fcd2") != null) {
            return
        }
        ALogger.i(TAG, "cancel download, downloadId = $downloadId");
        downloaders[downloadId]?.cancel();
    }

    private fun selectExecutor(isCallbackInMainThread: Boolean): Executor {
        val result = PatchProxy.proxy(arrayOf<Any>((if (isCallbackInMainThread) 1 else 0).toByte()), this, changeQuickRedirect, false, "4a8957ffb20d72f28c4738d462f45251");
        if (result != null) {
            return result.result as Executor;
        }
        return if (isCallbackInMainThread) {
            DownloadExecutors.mainThreadExecutor
        } else {
            DownloadExecutors.singleThreadExecutor
        }
    }

    /**
     * Posts each callback to delegate on executor; with a null delegate, only the map cleanup in
     * onSuccess and onFailed has any effect.
     */
    private class ExecutorCallback(private val delegate: DownloaderListener?, private val executor: Executor) : DownloaderListener {

        override fun onStart(info: DownloaderInfo) {
            if (PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, "500938b26819082310158005741788db") != null) {
                return
            }
            // The copy is taken on the download thread before posting, because DownloadTask keeps
            // updating the same info object after this call returns.
            val callbackInfo = info.copy()
            executor.execute {
                if (PatchProxy.proxy(arrayOf<Any>(this, callbackInfo), null, changeQuickRedirect, true, "806385b9dd8a66c5257b279de497bcbd") != null) {
                    return@execute
                }
                delegate?.onStart(callbackInfo)
            }
        }

        override fun onProgress(info: DownloaderInfo) {
            if (PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, "37bf33b45ec0b0d06cb093f0d66b4947") != null) {
                return
            }
            val callbackInfo = info.copy()
            executor.execute {
                if (PatchProxy.proxy(arrayOf<Any>(this, callbackInfo), null, changeQuickRedirect, true, "b4f765afd0a30edddcc153b2a93ed0c2") != null) {
                    return@execute
                }
                delegate?.onProgress(callbackInfo)
            }
        }

        override fun onSuccess(info: DownloaderInfo) {
            if (PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, "af8d4f47fce7608cb611cad4e03090d6") != null) {
                return
            }
            // Removed on the download thread, before the callback is dispatched, so the same key
            // can start a new task from inside onSuccess. buildKey(info) must yield the same key as
            // buildKey in start(), or later starts with that key are ignored.
            downloaders.remove(DownloadPathUtils.buildKey(info))
            val callbackInfo = info.copy()
            executor.execute {
                if (PatchProxy.proxy(arrayOf<Any>(this, callbackInfo), null, changeQuickRedirect, true, "b968a55f735c136cc63f0d93518f4242") != null) {
                    return@execute
                }
                delegate?.onSuccess(callbackInfo)
            }
        }

        override fun onFailed(info: DownloaderInfo, exception: DownloadException) {
            if (PatchProxy.proxy(arrayOf<Any>(info, exception), this, changeQuickRedirect, false, "747897a24f2dd9278817dbc3c6d076a6") != null) {
                return
            }
            // Same removal as in onSuccess, so a failed or cancelled key can be started again.
            downloaders.remove(DownloadPathUtils.buildKey(info))
            val callbackInfo = info.copy()
            executor.execute {
                if (PatchProxy.proxy(arrayOf<Any>(this, callbackInfo, exception), null, changeQuickRedirect, true, "afa33363da4dd27a9d862044fe4ae8c8") != null) {
                    return@execute
                }
                delegate?.onFailed(callbackInfo, exception)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

}
