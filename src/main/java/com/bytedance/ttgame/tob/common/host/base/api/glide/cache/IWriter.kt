package com.bytedance.ttgame.tob.common.host.base.api.glide.cache

import java.io.File

/** Writes an image into the cache file it is given; true when written. */
interface IWriter {
    fun write(file: File): Boolean
}
