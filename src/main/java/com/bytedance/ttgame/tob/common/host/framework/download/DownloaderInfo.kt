/*
 * Describes one download: its id, source URL, and the final and temporary file locations under a
 * save directory, plus progress counters that only the setters below can change. The setters
 * return the same instance so calls can be chained. copy takes a snapshot that includes the
 * current progress. The delete helpers remove the final file, the temporary file or both, skipping
 * files that do not exist.
 */
package com.bytedance.ttgame.tob.common.host.framework.download

import java.io.File

/**
 * 下载信息统计类
 *
 * @param id         文件下载 ID
 * @param url        文件下载 URL
 * @param savePath   文件下载路径
 * @param fileName   文件名
 * @param tempFileName 文件临时名
 */
class DownloaderInfo(val id: String,
                     val url: String,
                     val savePath: String,
                     val fileName: String,
                     val tempFileName: String
) {

    val filePath: String
        get() = savePath + File.separator + fileName

    val tempFilePath: String
        get() = savePath + File.separator + tempFileName

    var curBytes: Long = 0
        private set
    var totalBytes: Long = 0
        private set
    var downloadTime: Long = 0
        private set

    fun setDownloadTime(downloadTime: Long): DownloaderInfo {
        this.downloadTime = downloadTime
        return this
    }

    fun updateProgress(curBytes: Long, totalBytes: Long,downloadTime: Long): DownloaderInfo {
        this.curBytes = curBytes
        this.totalBytes = totalBytes
        this.downloadTime =downloadTime
        return this
    }

    /**
     * Builds a separate instance, so later updateProgress calls on this one do not change the
     * copy.
     */
    fun copy() : DownloaderInfo {
        return DownloaderInfo(id, url, savePath, fileName, tempFileName)
            .updateProgress(curBytes, totalBytes,downloadTime)
    }

    fun deleteFile() {
        deleteQuietly(File(filePath))
    }

    fun deleteTempFile() {
        deleteQuietly(File(tempFilePath))
    }

    fun deleteAll() {
        deleteFile()
        deleteTempFile()
    }

    /**
     * Any exception thrown here is swallowed and the result of delete is discarded, so callers
     * never learn whether the file was actually removed.
     */
    private fun deleteQuietly(file: File) {
        kotlin.runCatching {
            if (file.exists()) {
                file.delete()
            }
        }
    }

    override fun toString(): String {
        return "DownloaderInfo(id='$id', url='$url', savePath='$savePath', fileName='$fileName', tempFileName='$tempFileName', curBytes=$curBytes, totalBytes=$totalBytes, downloadTime=$downloadTime)"
    }

}
