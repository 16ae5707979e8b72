/*
 * Holds the URL context of one request. Only the nested Builder can fill it, because the
 * constructor and every setter are private. The Builder sets url, host and path when it is
 * created, and chained calls add the link id and the log JSON.
 */
package com.bytedance.ttgame.tob.common.host.base.api.core

import org.json.JSONObject

/**
 * 请求信息类，封装URL相关的上下文信息
 *
 */
class RequestInfo private constructor() {
    
    /**
     * 请求URL
     */
    var url: String = ""
        private set
    
    /**
     * URL中的host
     */
    var host: String = ""
        private set
    
    /**
     * 取URL中间路径参数
     */
    var path: String = ""
        private set
    
    /**
     * 链接ID
     */
    var linkId: String = ""
        private set
    
    /**
     * 额外的日志信息
     */
    var logExtraInfo: JSONObject = JSONObject()
        private set
    
    /**
     * 从 logExtraInfo 中读取 key 对应的字符串，读取不到时返回 defaultValue
     */
    fun getString(key: String, defaultValue: String = ""): String {
        return try {
            // optString returns defaultValue for a missing key, and the elvis covers a null coming
            // back from the platform call.
            logExtraInfo.optString(key, defaultValue) ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }
    
    /**
     * Builder类一次实例化构造数据
     */
    class Builder(url: String, host: String, path: String) {
        /**
         * All setters write into this one object, and build() returns it rather than a copy, so
         * setter calls made after build() still change it.
         */
        private val request = RequestInfo()
        
        init {
            request.url = url
            request.host = host
            request.path = path
        }
        
        fun setLinkId(linkId: String): Builder {
            request.linkId = linkId
            return this
        }
        
        fun setLogExtraInfo(logExtraInfo: JSONObject): Builder {
            request.logExtraInfo = logExtraInfo
            return this
        }
        
        fun build(): RequestInfo {
            return request
        }
    }
}
