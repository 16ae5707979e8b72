/*
 * Holds the single BaseChannel instance that the service providers hand out.
 */
package com.bytedance.ttgame.tob.common.host.main

object ChannelHolder {
    val channel = BaseChannel()
}
