/*
 * Notified when the held Douyin auth info is cleared.
 */
package com.bytedance.ttgame.tob.optional.aweme.api.callback

interface IAuthInfoClearListener {
    fun onAuthInfoClear()
}
