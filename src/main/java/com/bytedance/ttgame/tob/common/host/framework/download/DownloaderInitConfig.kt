/*
 * Holds the settings for one download, filled only through the nested builder: context, URL,
 * resolved save directory, file name and derived temporary name, attempt count, backup URLs,
 * listener with its threading flag, and an optional interceptor. The builder creates the config in
 * its constructor, and each setter writes into that same object. build returns it without copying,
 * so later builder calls still change a config that was already built. Outside code can read every
 * field, but only the listener can be replaced directly.
 */
package com.bytedance.ttgame.tob.common.host.framework.download

import android.content.Context
import com.bytedance.ttgame.tob.common.host.framework.download.utils.DownloadPathUtils

class DownloaderInitConfig private constructor() {

    lateinit var context: Context
        private set

    // 下载 URL
    var url: String = ""
        private set

    var savePath: String = ""
        private set

    var fileName: String = ""
        private set

    var tempFileName: String = ""
        private set

    /**
     * Counts total attempts, not extra retries: the builder stores retryCount + 1, with a minimum
     * of 1.
     */
    var retryCount: Int = 1
        private set

    /**
     * The list is exposed and mutable; the builder only appends, so duplicates are kept in the
     * order they were added.
     */
    val backUrls = mutableListOf<String>()
    /**
     * 下载回调
     */
    var downloaderListener: DownloaderListener? = null
        private set

    private var callbackInMainThread = false

    fun isCallbackInMainThread() = callbackInMainThread

    /**
     * 判断是否拦截
     */
    var downloaderInterceptor: DownloaderInterceptor? =null
        private set

    /**
     * 设置下载回调
     */
    fun setDownloaderListener(downloaderListener : DownloaderListener) : DownloaderInitConfig{
        this.downloaderListener =  downloaderListener
        return this
    }

    override fun toString(): String {
        return "DownloaderInitConfig(context=$context, url='$url', savePath='$savePath', fileName='$fileName', tempFileName='$tempFileName', retryCount=$retryCount, backUrls=$backUrls, downloaderListener=$downloaderListener, callbackInMainThread=$callbackInMainThread, downloaderInterceptor=$downloaderInterceptor)"
    }


    class DownloaderInitConfigBuilder(context: Context, url: String, savePath: String, fileName: String) {

        private val config: DownloaderInitConfig = DownloaderInitConfig()
        init {
            config.context = context
            config.url = url
            config.savePath = DownloadPathUtils.resolveSavePath(context, savePath)
            config.fileName = fileName
            config.tempFileName = DownloadPathUtils.tempFileName(fileName)
        }

        /**
         * 下载失败重试次数
         */
        fun setRetryCount(retryCount: Int): DownloaderInitConfigBuilder {
            // Example: 3 gives 4 attempts and 0 gives 1; -5 gives -4, which is clamped to 1.
            // Int.MAX_VALUE overflows to Int.MIN_VALUE and is also clamped to 1.
            config.retryCount = retryCount.plus(1).coerceAtLeast(1)
            return this
        }

        /**
         * 添加备用 URL（当下载失败的时候可以尝试使用备用 URL 再次下载）
         */
        fun addBackUrl(backUrl: String): DownloaderInitConfigBuilder {
            config.backUrls.add(backUrl)
            return this
        }

        /**
         * 添加备用 URLs（当下载失败的时候可以尝试使用备用 URL 再次下载）
         */
        fun addBackUrls(backUrls: List<String>): DownloaderInitConfigBuilder {
            config.backUrls.addAll(backUrls)
            return this
        }

        /**
         * 下载回调
         */
        fun setDownloaderListener(downloaderListener: DownloaderListener): DownloaderInitConfigBuilder  {
            // Each listener setter replaces both the previous listener and its thread flag, so the
            // last call wins.
            config.downloaderListener = downloaderListener
            config.callbackInMainThread = false
            return this
        }

        /**
         * 下载回调（在主线程）
         */
        fun setDownloaderListenerInMainThread(downloaderListener: DownloaderListener): DownloaderInitConfigBuilder  {
            config.downloaderListener = downloaderListener
            config.callbackInMainThread = true
            return this
        }

        /**
         * 下载拦截器
         */
        fun setDownloaderInterceptor(downloaderInterceptor: DownloaderInterceptor): DownloaderInitConfigBuilder {
            config.downloaderInterceptor = downloaderInterceptor
            return this
        }

        fun build(): DownloaderInitConfig {
            return config
        }

    }
}
