package com.bytedance.ttgame.tob.common.host.framework.download

/**
 * 文件下载拦截
 *
 */
fun interface DownloaderInterceptor  {

    /**
     * 文件是否能够使用
     */
    fun shouldIntercept() : Boolean
}
