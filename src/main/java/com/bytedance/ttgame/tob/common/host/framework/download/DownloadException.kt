/*
 * Carries a download failure as a runtime exception with an integer error code from the companion
 * constants, an optional JSON object of extra details, and a message. The shorter constructors
 * chain down to the four-argument one. So a no-argument instance ends up with CODE_UNKNOWN, the
 * default message, no cause and no extra info.
 */
package com.bytedance.ttgame.tob.common.host.framework.download

import org.json.JSONObject

/**
 * 文件下载相关异常类
 */
class DownloadException : RuntimeException {

    val errorCode: Int

    private val extraInfo: JSONObject? //额外的异常信息

    constructor(errorCode: Int, message: String, cause: Throwable?, extraInfo: JSONObject?) : super(message, cause) {
        this.errorCode = errorCode
        this.extraInfo = extraInfo
    }

    constructor(errorCode: Int, message: String, cause: Throwable?) : this(errorCode, message, cause, null)

    constructor(errorCode: Int, message: String) : this(errorCode, message, null)

    constructor(errorCode: Int) : this(errorCode, DEFAULT_MESSAGE)

    constructor() : this(CODE_UNKNOWN)


    val errorMessage: String
        get() = message ?: DEFAULT_MESSAGE

    /**
     * When no extra info was given, this returns a fresh empty JSONObject on each call, so edits
     * to that result are not kept.
     */
    fun getExtraInfo(): JSONObject {
        return extraInfo ?: JSONObject()
    }

    companion object {

        /**
         * 网络异常
         */
        const val CODE_NETWORK = 0
        /**
         * IO 异常
         */
        const val CODE_IO = 1
        /**
         * HTTP 异常
         */
        const val CODE_HTTP = 2
        /**
         * 超时
         */
        const val CODE_TIMEOUT = 3
        /**
         * 下载被取消
         */
        const val CODE_CANCELLED = 4
        /**
         * 参数不正确
         */
        const val CODE_INVALID_PARAM = 5

        /**
         * 其他异常
         */
        const val CODE_UNKNOWN = -1

        private const val DEFAULT_MESSAGE = "unknown error!"
    }
}
