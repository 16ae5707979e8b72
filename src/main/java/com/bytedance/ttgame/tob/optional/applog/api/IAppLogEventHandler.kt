package com.bytedance.ttgame.tob.optional.applog.api

/**
 * 基础事件的方法定义
 */
interface IAppLogEventHandler {


    /**
     * 格式化provider
     */
    interface ValueProvider {
        /**
         * Supplies a parameter value, which may be null. Used by the addParamsInfo overload that
         * takes a ValueProvider instead of a fixed value.
         */
        fun getValue() :Any?
    }

    /**
     * 增加一个参数（String -> Any）
     * @param key    参数的键
     * @param value  参数的值
     * @param replace 如果key存在，是否覆盖
     */
    fun addParamsInfo(key: String, value: Any?, replace: Boolean = true)

    /**
     *增加一个参数
     * @param key    参数的键
     * @param handler 处理函数
     * @param replace 如果key存在，是否覆盖
     */
    fun addParamsInfo(key: String, handler: () -> Any?, replace: Boolean = true)

    /**
     *增加一个参数
     * @param key    参数的键
     * @param value 自定义值提供者
     * @param replace 如果key存在，是否覆盖
     */
    fun addParamsInfo(key: String, value: ValueProvider, replace: Boolean = true)


    /**
     *增加一批参数
     * @param map    参数的键值对
     * @param replace 如果key存在，是否覆盖
     */
    fun addParamsInfo(map: Map<String, Any?>,replace: Boolean = true)

    /**
     * 移除key的参数
     */
    fun removeParams(key: String)
}
