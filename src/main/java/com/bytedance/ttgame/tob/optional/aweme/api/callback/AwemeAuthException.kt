/*
 * Auth failure carrying an integer code alongside its message.
 */
package com.bytedance.ttgame.tob.optional.aweme.api.callback

class AwemeAuthException(val code: Int, override val message: String) : Exception(message) {
    override fun toString(): String = "AwemeAuthException(code=$code, message=$message)"
}
