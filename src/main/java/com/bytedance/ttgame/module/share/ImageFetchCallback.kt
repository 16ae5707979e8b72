/*
 * Turns an image-load outcome into a share result for the caller. On success the loaded path goes
 * to TapTapShareService.shareInternal and its result is forwarded. On failure a result carrying
 * error -412005 is built instead. With a null callback, both outcomes are dropped.
 */
package com.bytedance.ttgame.module.share

import android.app.Activity

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback
import com.bytedance.ttgame.module.share.api.entity.TTShareModel
import com.bytedance.ug.sdk.share.impl.callback.ImageLoadCallback

class ImageFetchCallback(
    private val callback: TTShareEventCallback?,
    private val service: TapTapShareService,
    private val activity: Activity,
    private val model: TTShareModel?
): ImageLoadCallback {
    override fun onSuccess(path: String) {
        callback?.onShareResultEvent(
            service.shareInternal(activity, path, shareModel = model)
        )

    }

    override fun onFailed() {
        callback?.onShareResultEvent(
            service.buildShareResult(
                model, GSDKError(
                    -412005,
                    "source fetch failed"
                )
            )
        )
    }
}
