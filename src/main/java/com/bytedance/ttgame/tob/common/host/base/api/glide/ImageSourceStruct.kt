/*
 * Describes where an image comes from. The private constructor leaves the companion factories as
 * the only way to build one. Each factory fills exactly one of the four fields and leaves the
 * other three null, so a reader tells the source kind by which field is set.
 */
package com.bytedance.ttgame.tob.common.host.base.api.glide

import android.net.Uri
import java.io.File

/**
 * 图片来源数据结构
 *
 * @param sourceUrl 网络图片URL
 * @param sourceFile 本地文件
 * @param sourceDrawableResId Drawable资源ID
 * @param sourceUri URI格式图片源
 */
class ImageSourceStruct private constructor(
    val sourceUrl: String?,
    val sourceFile: File?,
    val sourceDrawableResId: Int?,
    val sourceUri: Uri?
) {
    /**
     * For example, fromFile(f) gives sourceUrl null, sourceFile f, sourceDrawableResId null and
     * sourceUri null.
     */
    companion object {
        /**
         * 从URL创建图片源
         */
        fun fromUrl(pSourceUrl: String): ImageSourceStruct {
            return ImageSourceStruct(pSourceUrl, null, null, null)
        }
        
        /**
         * 从本地文件创建图片源
         */
        fun fromFile(pSourceFile: File): ImageSourceStruct {
            return ImageSourceStruct(null, pSourceFile, null, null)
        }
        
        /**
         * 从Drawable资源创建图片源
         */
        fun fromDrawableResId(resId: Int): ImageSourceStruct {
            return ImageSourceStruct(null, null, resId, null)
        }
        
        /**
         * 从URI创建图片源
         */
        fun fromUri(pSourceUri: Uri): ImageSourceStruct {
            return ImageSourceStruct(null, null, null, pSourceUri)
        }
    }
}
