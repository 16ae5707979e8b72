/*
 * Immutable value for one plugin download or update state: a code from the companion constants, a
 * progress percent and optional text. The factory functions fix the valid combinations; for
 * example, createCompleted always sets progress to 100, while createFailed and createNeedRestart
 * leave it at 0. Because it is a data class, two states with equal fields compare equal.
 */
package com.bytedance.ttgame.tob.common.host.main.plugin

/**
 * 插件组合下载/更新状态封装（不可变数据类）
 */
data class PluginUpdateState(
    // 状态类型
    val state: Int,
    // 下载进度
    val progress: Int = 0,
    // 额外信息
    val info: String? = null) {

    companion object {
        // 状态常量定义
        // 空闲状态
        const val STATE_IDLE = 1
        // 需要重启
        const val STATE_NEED_RESTART = 2
        // 下载状态
        const val STATE_DOWNLOADING = 3
        // 完成状态
        const val STATE_COMPLETED = 4
        // 失败状态
        const val STATE_FAILED = 5

        // 创建空闲状态实例
        fun createIdle(): PluginUpdateState =
            PluginUpdateState(state = STATE_IDLE)

        fun createNeedRestart(info: String? = null): PluginUpdateState =
            PluginUpdateState(state = STATE_NEED_RESTART, info = info)

        /**
         * The progress value is passed through unchecked, so keeping it within 0 to 100 is up to
         * the caller.
         */
        fun createDownloading(progress: Int, info: String? = null): PluginUpdateState =
            PluginUpdateState(state = STATE_DOWNLOADING, progress = progress, info = info)

        fun createCompleted(): PluginUpdateState =
            PluginUpdateState(state = STATE_COMPLETED, progress = 100)

        fun createFailed(info: String?): PluginUpdateState =
            PluginUpdateState(state = STATE_FAILED, info = info)
    }

    /**
     * Each check compares only the state code and ignores progress and info.
     */
    fun isDownloading(): Boolean = state == STATE_DOWNLOADING

    val isCompleted: Boolean get() = state == STATE_COMPLETED

    /** Failed or waiting for a restart: the state stays, and the update screen shows it. */
    val isBlocked: Boolean get() = state == STATE_FAILED || state == STATE_NEED_RESTART

    fun isIdle(): Boolean = state == STATE_IDLE

    fun isNeedRestart(): Boolean = state == STATE_NEED_RESTART

    // 获取状态码
    fun getStateCode(): Int = state

    // 获取下载进度
    fun getProgressPercent(): Int = progress

    // 获取额外信息
    fun getInfoText(): String? = info
}
