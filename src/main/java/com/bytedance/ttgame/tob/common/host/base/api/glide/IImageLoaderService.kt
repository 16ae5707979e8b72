/*
 * Declares the image service: loading images into an ImageView from a URL or an ImageSourceStruct,
 * including GIFs, loading and resizing Bitmaps synchronously, and a file cache read by key and
 * written through an IWriter. Every load takes an optional ImageOption that defaults to null.
 */
package com.bytedance.ttgame.tob.common.host.base.api.glide

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bytedance.ttgame.tob.common.host.base.api.glide.cache.IWriter
import com.bytedance.ttgame.tob.framework.service.annotation.IService
import java.io.File

/**
 * 图片加载服务接口
 */
interface IImageLoaderService : IService {
    fun loadBitmap(context: Context, imageUrl: String, imageView: ImageView, options: ImageOption? = null)

    fun loadBitmap(context: Context, imageSource: ImageSourceStruct, imageView: ImageView, options: ImageOption? = null)

    fun loadGif(context: Context, imageUrl: String, imageView: ImageView, options: ImageOption? = null)

    /**
     * The result is nullable, so callers must handle a null Bitmap.
     */
    fun loadBitmapSync(context: Context, imageUrl: String, options: ImageOption? = null): Bitmap?

    /**
     * 缩放给定的Bitmap
     * @param context 上下文对象
     * @param source 源图片
     * @param targetWidth 目标宽度
     * @param targetHeight 目标高度
     * @return 缩放后的Bitmap
     */
    fun resizeBitmapSync(context: Context, source: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap?
    fun getCache(key: String): File?
    fun putCache(key: String, writer: IWriter)
}
