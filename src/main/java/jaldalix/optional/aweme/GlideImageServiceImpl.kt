/*
 * Serves the SDK's OpenImageService by turning LoadImageOptions into the host's ImageSourceStruct
 * and ImageOption and passing the load to IImageLoaderService. Only ImageView targets are served.
 * Null arguments, other target types or options with no source are ignored without logging.
 * Exceptions thrown while building the request or starting the load are caught and logged, so they
 * don't reach the SDK caller.
 */
package jaldalix.optional.aweme

import android.content.Context
import android.widget.ImageView
import com.bytedance.sdk.open.aweme.core.OpenImageService
import com.bytedance.sdk.open.aweme.core.image.LoadImageOptions
import com.bytedance.ttgame.tob.common.host.base.api.glide.IImageLoaderService
import com.bytedance.ttgame.tob.common.host.base.api.glide.ImageOption
import com.bytedance.ttgame.tob.common.host.base.api.glide.ImageSourceStruct
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 抖音图片加载服务
 */
internal class GlideImageServiceImpl : OpenImageService {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(context: Context?, options: LoadImageOptions?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, options), this, changeQuickRedirect, false, "fe94373588453c02c55144d54276da21"
            ) != null
        ) {
            return
        }
        // loadBitmap takes an ImageView, and the cast further down relies on this check having
        // passed.
        if (context == null || options == null || options.targetView !is ImageView) return
        try {
            // Sources are tried in the order url, file, drawable resource, uri, and the first one
            // set wins. For example, options with both url and file load the url. A drawableResId
            // of 0 counts as unset.
            val ss: ImageSourceStruct = when {
                options.url != null -> {
                    ImageSourceStruct.fromUrl(options.url)
                }
                options.file != null -> {
                    ImageSourceStruct.fromFile(options.file)
                }
                options.drawableResId != 0 -> {
                    ImageSourceStruct.fromDrawableResId(options.drawableResId)
                }
                options.uri != null -> {
                    ImageSourceStruct.fromUri(options.uri)
                }
                else -> {
                    // With no source the method returns from inside the try, so nothing is loaded
                    // or logged.
                    return
                }
            }

            val option: ImageOption = ImageOption.Builder()
                .width(options.targetWidth)
                .height(options.targetHeight)
                .config(options.config)
                .placeholder(options.placeholderResId)
                .scaleType(
                    when {
                        // The first true flag wins, so FIT_XY beats CENTER_CROP when both are set;
                        // with no flag set, FIT_CENTER is used.
                        options.isFitXY -> ImageView.ScaleType.FIT_XY
                        options.isCenterCrop -> ImageView.ScaleType.CENTER_CROP
                        options.isCenterInside -> ImageView.ScaleType.CENTER_INSIDE
                        else -> ImageView.ScaleType.FIT_CENTER
                    }
                )
                .skipDiskCache(options.skipDiskCache)
                .skipMemoryCache(options.skipMemoryCache)
                .angle(options.bitmapAngle.toInt())
                .build()

            val imageLoaderService =
                ServiceManager.getService(IImageLoaderService::class.java)

            imageLoaderService.loadBitmap(
                context,
                ss,
                options.targetView as ImageView,
                option
            )
        } catch (e: Exception) {
            // Only the message is logged, without the stack trace, and the SDK receives no failure
            // signal.
            ALogger.e("GlideWrapperImageService", "protect logic ${e.message}")
        }
    }
}
