package com.bytedance.ttgame.main.internal.log

/**
 * Where release builds send their log lines (the file log).
 */
interface ALogContext {
    fun i(tar: String, content: String)

    fun d(tar: String, content: String)

    fun e(tag: String, content: String)

    fun w(tag: String, content: String)
}
