/*
 * Downloads one file on a background pool thread, trying the primary URL and then each backup URL
 * in order, each one repeated retryCount times, and stopping at the first success. start() hands
 * runDownload to DownloadExecutors.fixedThreadPool. runDownload builds the attempt list and
 * reports onStart, then onSuccess or onFailed, to the configured listener. Each attempt runs
 * through downloadFile, which streams into the temp file, reports throttled progress and moves the
 * finished file to its final path. cancel() may run on another thread: it sets the volatile flag
 * and cancels the response held in downloader, which downloadFile sets on open and clears on
 * close.
 */
package com.bytedance.ttgame.tob.common.host.framework.download

import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.download.http.DownloadResponse
import com.bytedance.ttgame.tob.common.host.framework.download.utils.DownloadExecutors
import com.bytedance.ttgame.tob.common.host.framework.download.utils.DownloadPathUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Holds the config for one download; all work and every listener call from here happen on the pool
 * thread, except the work done by cancel().
 */
internal class DownloadTask(private val initConfig: DownloaderInitConfig) {

    /**
     * The response of the attempt in progress, or null between attempts; it is a field rather than
     * a local so cancel() can reach the live connection.
     */
    private var downloader: DownloadResponse? = null

    /**
     * Written by cancel() on the caller's thread and read on the download thread, so it is
     * volatile to make the write visible there.
     */
    @Volatile
    private var canceled = false

    /**
     * Returns at once; the download runs later on a pool thread.
     */
    fun start() {
        // When PatchProxy.proxy returns non-null, the method skips its body and returns; the same
        // check opens each method below.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "5ac41d513aa531ddf2996870605b1be6") != null) {
            return
        }
        ALogger.i(TAG, "startDownload!")
        DownloadExecutors.fixedThreadPool.execute {
            if (PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, "cb4ca3892569db753356da63dc7b1fd7") != null) {
                return@execute
            }
            runDownload(initConfig)
        }
    }

    fun cancel() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "ef08da6401c0f0318d94393e9f983cde") != null) {
            return
        }
        // The flag is read only after an attempt fails. It stops further retries and turns the
        // final failure into CODE_CANCELLED. cancelCall() is wrapped in runCatching so that cancelling
        // before open() or after close() does not throw.
        canceled = true
        runCatching {
            downloader?.cancelCall()
        }
    }

    /**
     * Example: url A, backUrls [B] and retryCount 2 give [A, A, B, B]. A failure on the first A
     * waits 100 ms and tries A again. Only a failure on the last B, a code in NO_RETRY_CODES, or a
     * cancel ends the loop, and it ends with a single onFailed. A retryCount of 0 or less gives an
     * empty list, so only onStart is reported.
     */
    private fun runDownload(config: DownloaderInitConfig) {
        if (PatchProxy.proxy(arrayOf<Any>(config), this, changeQuickRedirect, false, "09caf997ae2b47a784c0edfcb641cbfe") != null) {
            return
        }
        // nanoTime is monotonic, so the elapsed times sent to the listener are not skewed by
        // wall-clock changes.
        val startTime = System.nanoTime()
        // One info object is shared by every attempt and every callback of this run.
        val downloadInfo = DownloaderInfo(
            DownloadPathUtils.buildKey(config),
            config.url,
            config.savePath,
            config.fileName,
            config.tempFileName
        )

        val downloadUrls = arrayListOf<String>();
        addRepeatedly(downloadUrls, config.url, config.retryCount)
        for (url in config.backUrls) {
            addRepeatedly(downloadUrls, url, config.retryCount)
        }
        config.downloaderListener?.onStart(downloadInfo.setDownloadTime(getElapsedTimeMills(startTime)))

        for (index in downloadUrls.indices) {
            val url = downloadUrls[index]
            try {
                downloadFile(url, startTime, downloadInfo, config)
                config.downloaderListener?.onSuccess(downloadInfo.setDownloadTime(getElapsedTimeMills(startTime)))
                return
            } catch (e: DownloadException) {
                ALogger.d(TAG, "downloader error, index = $index, url = $url", e)
                // Retry only when a later entry exists, the code allows a retry and no cancel was
                // requested; the pause spaces out consecutive attempts.
                if (index != downloadUrls.size - 1 && !isNoRetryCode(e.errorCode) && !canceled) {
                    runCatching {
                        Thread.sleep(100)
                    }
                    continue
                }
                // The underlying network error would hide the cancellation, so it is kept only as
                // the cause of CODE_CANCELLED.
                if (canceled) {
                    config.downloaderListener?.onFailed(downloadInfo.setDownloadTime(getElapsedTimeMills(startTime)), DownloadException(DownloadException.CODE_CANCELLED, "download has been canceled!", e))
                } else {
                    config.downloaderListener?.onFailed(downloadInfo.setDownloadTime(getElapsedTimeMills(startTime)), e)
                }
                break
            }
        }
    }

    /**
     * Codes in NO_RETRY_CODES end the run at once, even when attempts remain.
     */
    private fun isNoRetryCode(errorCode: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(errorCode), this, changeQuickRedirect, false, "10d46e8928ca504d5105ba0543a7272c");
        if (result != null) {
            return result.result as Boolean;
        }
        return NO_RETRY_CODES.contains(errorCode);
    }

    /**
     * Runs one attempt: opens the connection, recreates the temp file, copies the body in
     * BUFFER_SIZE chunks, then puts the temp file in place of any file at filePath. Any throwable
     * triggers downloadInfo.deleteAll() and becomes a DownloadException: an IOException maps to
     * code 3, other errors to -1, and a DownloadException passes through unchanged. On both paths
     * the streams and the response are closed and downloader is cleared.
     */
    @Throws(DownloadException::class)
    private fun downloadFile(
        url: String,
        startTime: Long,
        downloadInfo: DownloaderInfo,
        config: DownloaderInitConfig
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(url, startTime, downloadInfo, config), this, changeQuickRedirect, false, "0ea8052909d3107ab5d0aec0e11b58d5") != null) {
            return
        }
        var fos: FileOutputStream? = null
        var inputStream: InputStream? = null
        val buffer = ByteArray(BUFFER_SIZE)
        var throwable: Throwable? = null
        try {
            // Stored in the field before reading starts, so cancel() can act on this connection
            // during the copy loop.
            downloader = open(url)
            inputStream = downloader!!.stream
            val targetFile = File(downloadInfo.tempFilePath)
            fos = openFileOutputStream(targetFile)
            var readLen: Int
            var totalLen: Long = 0
            var readNum = 0
            var totalNum = downloader!!.contentLength
            var lastProgress = 0L;
            var lastUpdateTime = 0L;
            while ((inputStream!!.read(buffer).also { readLen = it }) != -1) {
                fos.write(buffer, 0, readLen)
                readNum++
                totalLen += readLen

                // report progress at most every 64 reads, 3 percent and 1200 ms
                if (readNum and 63 == 0) {
                    val progress = PERCENT * totalLen / totalNum;
                    val curTime = System.currentTimeMillis();
                    if (progress - lastProgress >= 3 && curTime - lastUpdateTime >= 1200) {
                        config.downloaderListener?.onProgress(downloadInfo.updateProgress(totalLen, totalNum, getElapsedTimeMills(startTime)))
                        // The interceptor is consulted only at these throttled points; code 4 from
                        // it is treated as final by the retry loop.
                        checkInterceptor(config.downloaderInterceptor)
                        lastProgress = progress
                        lastUpdateTime = curTime
                    }
                }
            }
            fos.flush()
            // One last progress report is always sent once the body is fully read, whatever the
            // throttle state.
            config.downloaderListener?.onProgress(downloadInfo.updateProgress(totalLen, totalNum, getElapsedTimeMills(startTime)))
            val targetTempFile = File(downloadInfo.filePath)
            // Any earlier file at the final path is removed first, because File.renameTo can fail
            // when the destination exists on some platforms.
            if (targetTempFile.exists()) {
                targetTempFile.delete()
            }
            if (targetFile.exists()) {
                targetFile.renameTo(targetTempFile)
            }
        } catch (e: Throwable) {
            throwable = e
        }
        if (throwable != null) {
            try {
                downloadInfo.deleteAll()
                // DownloadException is rethrown unchanged so codes such as 4 from the interceptor
                // keep their meaning for isNoRetryCode.
                if (throwable is DownloadException) {
                    throw throwable
                } else if (throwable is IOException) {
                    throw DownloadException(3, "io exception when download!", throwable)
                } else {
                    throw DownloadException(-1, "unknown error when download!", throwable)
                }
            } finally {
                DownloadPathUtils.closeQuietly(fos)
                DownloadPathUtils.closeQuietly(inputStream)
                downloader?.close()
                downloader = null
            }
        } else {
            DownloadPathUtils.closeQuietly(fos)
            DownloadPathUtils.closeQuietly(inputStream)
            downloader?.close()
            downloader = null
        }
    }

    /**
     * Appends url the given number of times; a count of 0 or less appends nothing because 1..times
     * is then empty.
     */
    private fun addRepeatedly(urls: ArrayList<String>, url: String, times: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(urls, url, times), this, changeQuickRedirect, false, "92184eaed6366c90e807a89dd93c0233") != null) {
            return
        }
        for (i in 1..times) {
            urls.add(url)
        }
    }

    /**
     * Example: a start 2,500,400,000 ns earlier gives 2500 ms; integer division drops the
     * sub-millisecond remainder.
     */
    private fun getElapsedTimeMills(startTime: Long): Long {
        val result = PatchProxy.proxy(arrayOf<Any>(startTime), this, changeQuickRedirect, false, "e236fb396bf817a6b7dec25578ed0bc5");
        if (result != null) {
            return result.result as Long;
        }
        return (System.nanoTime() - startTime) / 1000000;
    }

    /**
     * Any failure to open the response, unchecked errors included, becomes code 1.
     */
    @Throws(DownloadException::class)
    private fun open(url: String): DownloadResponse {
        val result = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, "2c0929fabc0370ac62f78cf61bddcfae");
        if (result != null) {
            return result.result as DownloadResponse;
        }
        return try {
            DownloadResponse.open(url)
        } catch (e: Throwable) {
            throw DownloadException(1, "create downloader stream error!", e)
        }
    }

    /**
     * Deletes an existing temp file, creates missing parent directories and an empty file, then
     * opens it for writing from the start; any failure becomes code 2. The exists() check after a
     * failed mkdirs() accepts a directory that was created concurrently.
     */
    @Throws(DownloadException::class)
    private fun openFileOutputStream(targetFile: File): FileOutputStream {
        val result = PatchProxy.proxy(arrayOf<Any>(targetFile), this, changeQuickRedirect, false, "a581f036933a0213409270ef6cafca70");
        if (result != null) {
            return result.result as FileOutputStream;
        }
        return try {
            if (targetFile.exists()) {
                targetFile.delete()
            }
            val parentFile = targetFile.parentFile
            if (parentFile != null && !parentFile.exists()) {
                if (!parentFile.mkdirs() && !parentFile.exists()) {
                    throw IOException("can not create file path, parent path = ${parentFile.absolutePath}")
                }
            }
            targetFile.createNewFile()
            FileOutputStream(targetFile)
        } catch (e: Throwable) {
            throw DownloadException(2, "get output stream error!", e)
        }
    }

    /**
     * Throws code 4 when the interceptor asks to stop; a null interceptor never stops the
     * download.
     */
    private fun checkInterceptor(interceptor: DownloaderInterceptor?) {
        if (PatchProxy.proxy(arrayOf<Any?>(interceptor), this, changeQuickRedirect, false, "e78d6cb62f6005a12196bb555ce5befd") != null) {
            return
        }
        if (interceptor != null && interceptor.shouldIntercept()) {
            throw DownloadException(4, "download fail by downloader interceptor!")
        }
    }

    companion object {
        private const val TAG = "DownloaderTask"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val PERCENT = 100L;
        private const val BUFFER_SIZE = 1024 * 8;
        // 4: aborted by the downloader interceptor
        private val NO_RETRY_CODES = listOf(4);
    }

}
