/*
 * Callback contract for download events: start, progress, failure with a DownloadException, and
 * success, each passing the download's DownloaderInfo.
 */
package com.bytedance.ttgame.tob.common.host.framework.download

interface DownloaderListener {

    /**
     * 开始下载文件，task 开始执行
     */
    fun onStart(info: DownloaderInfo)

    /**
     * 下载进度更新，可能间隔一段时间才回调一次
     */
    fun onProgress(info: DownloaderInfo)

    /**
     * 下载出错，task 执行完成
     */
    fun onFailed(info: DownloaderInfo, e: DownloadException)

    /**
     * 下载完成，task 执行完成
     */
    fun onSuccess(info: DownloaderInfo)
}
