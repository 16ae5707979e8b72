/*
 * Resolves and creates download directories, names temporary files and builds string keys from a
 * url, save path and file name. Directory creation logs its errors instead of throwing, and the
 * absolute path is returned either way.
 */
package com.bytedance.ttgame.tob.common.host.framework.download.utils

import android.content.Context
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.download.DownloaderInfo
import com.bytedance.ttgame.tob.common.host.framework.download.DownloaderInitConfig
import java.io.Closeable
import java.io.File

object DownloadPathUtils {
    private const val TAG = "DownloaderUtils"
    private const val downloadDirName = "osdk_download/default"
    private const val tempSuffix = ".otmp"

    /**
     * A trailing slash is trimmed, so "a/b/" and "a/b" resolve to the same path. A blank path
     * falls back to the app's external files directory.
     */
    fun resolveSavePath(context: Context, savePath: String): String {
        if (savePath.isNotBlank()) {
            return if (savePath.endsWith("/")) {
                val finalFile = File(savePath.substring(0, savePath.length - 1))
                ensureDirectory(finalFile)
            } else {
                ensureDirectory(File(savePath))
            }
        }

        // Returns an empty string when the platform gives no external files directory.
        val defaultDir = context.getExternalFilesDir(downloadDirName) ?: return ""
        return ensureDirectory(defaultDir)
    }

    private fun ensureDirectory(file: File): String {
        try {
            if (!file.exists()) {
                file.mkdirs()
            }
        } catch (t: Exception) {
            ALogger.i(TAG, "mkdir error", t)
        }
        // The path is returned whether or not mkdirs succeeded.
        return file.absolutePath
    }

    /**
     * For example, "a.zip" becomes "a.zip.otmp".
     */
    fun tempFileName(fileName: String): String = fileName + tempSuffix


    fun buildKey(initConfig: DownloaderInitConfig): String {
        return buildKey(initConfig.url, initConfig.savePath, initConfig.fileName)
    }
    fun buildKey(info: DownloaderInfo): String {
       return buildKey(info.url, info.savePath, info.fileName)
    }

    /**
     * The fields are joined with '#', so "u", "/d" and "f" give "u#/d#f". A config and an info
     * with the same three values therefore get equal keys.
     */
    fun buildKey(url: String, savePath: String, fileName: String): String {
        return "$url#$savePath#$fileName"
    }

    fun closeQuietly(closeable: Closeable?) {
        runCatching { closeable?.close() }
    }
}
