/*
 * Bridges the game SDK's share requests to the TapTap share SDK. initTapTapShareModule sets up
 * TapTapSdk when the channel checks pass. share checks the content type, then finds a footer image
 * from a remote location, a local path or a bitmap, and calls shareInternal. That call happens
 * either directly or later through ImageFetchCallback after a download. shareInternal turns the
 * image path into a Uri, builds the TapTap share and maps its integer return to a TTShareResult
 * through buildShareResult. initTapTapShareModule, share and handleShareResult each report their
 * entry to moduleApiMonitor first.
 */
package com.bytedance.ttgame.module.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.share.api.IShareChannelName
import com.bytedance.ttgame.module.share.api.IShareService
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType
import com.bytedance.ttgame.module.share.api.entity.TTShareModel
import com.bytedance.ttgame.module.share.api.entity.TTShareResult
import com.bytedance.ttgame.module.share.api.utils.FileUtils
import com.bytedance.ttgame.module.share.api.utils.ShareKeyManager
import com.bytedance.ug.sdk.share.api.entity.ShareContent
import com.bytedance.ug.sdk.share.impl.helper.ImageHelper
import com.taptap.sdk.core.TapTapLanguage
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.share.TapTapShareBuilder

class TapTapShareService : ITapTapShareService, IShareChannelName {

    companion object {
        const val MODULE_NAME = "TapTapShareService"
        /**
         * Shared by every instance. The !! makes the companion fail with a NullPointerException
         * when it is first touched if no IGLogService is registered.
         */
        val logService: IGLogService = ModuleManager.getService(IGLogService::class.java)!!
    }

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()


    override fun initTapTapShareModule() {
        moduleApiMonitor.onApiEnter(
            "share:impl:taptap", "com.bytedance.ttgame.module.share.ITapTapShareService",
            "com.bytedance.ttgame.module.share.TapTapShareService", "initTapTapShareModule",
            arrayOf<String>(), "void"
        )
        // Throws a NullPointerException if IShareService is not registered with the module
        // manager.
        val shareService = ModuleManager.getService(IShareService::class.java)!!
        // Setup goes ahead only when the share service reports the Toutiao channel or the TapTap
        // out-channel switch is on; with both false, TapTapSdk is left uninitialized.
        if (!shareService.isToutiaoChannel && !ShareKeyManager.getTapTapOutChannelEnable()) {
            logService.d(MODULE_NAME, "TapTapShareModule 外渠分享")
            return
        }

        // A configured orientation of "sensorPortrait" gives 0 and any other value gives 1; the
        // result is passed as disableStatusBar.
        val orientation =
            if (ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.screenOrientation != "sensorPortrait") 1 else 0
        // The application context and debug flag come from IMainInternalService, while region 0
        // and simplified Chinese are fixed.
        TapTapSdk.init(
            ModuleManager.getService(IMainInternalService::class.java)!!.appContext,
            TapTapSdkOptions(
                clientId = ShareKeyManager.getTapTapClientKey(),
                clientToken = ShareKeyManager.getTapTapClientToken(),
                region = 0,
                debugMode = ModuleManager.getService(IMainInternalService::class.java)!!.isDebug,
                language = TapTapLanguage.ZH_HANS,
                disableStatusBar = orientation

            )
        )
    }

    override fun share(
        activity: Activity,
        shareModel: TTShareModel?,
        shareContent: ShareContent?,
        callback: TTShareEventCallback?
    ) {
        moduleApiMonitor.onApiEnter(
            "share:impl:taptap",
            "com.bytedance.ttgame.module.share.ITapTapShareService",
            "com.bytedance.ttgame.module.share.TapTapShareService",
            "share",
            arrayOf(
                "android.app.Activity",
                "com.bytedance.ttgame.module.share.api.entity.TTShareModel",
                "com.bytedance.ug.sdk.share.api.entity.ShareContent",
                "com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback"
            ),
            "void"
        )

        logService.d(MODULE_NAME, "shareModel + $shareModel, shareContent + $shareContent")
        // Only TEXT, IMAGE, TEXT_IMAGE and NORMAL pass. A null shareModel turns every comparison
        // into null == type, which is false, so it falls into the unsupported branch with -410004.
        if (shareModel?.shareContentType == TTShareContentType.TEXT
            || shareModel?.shareContentType == TTShareContentType.IMAGE
            || shareModel?.shareContentType == TTShareContentType.TEXT_IMAGE
            || shareModel?.shareContentType == TTShareContentType.NORMAL
        ) {
        } else {
            callback?.onShareResultEvent(
                buildShareResult(
                    shareModel, GSDKError(
                        -410004,
                        "share type is not support"
                    )
                )
            )
            return
        }
        // With the image location (shareTitle) empty and no bitmap, the share goes ahead with no
        // footer image.
        if (TextUtils.isEmpty(shareContent?.shareTitle) && shareContent?.shareBitmap == null) {
            logService.d(MODULE_NAME, "share with no image")
            callback?.onShareResultEvent(shareInternal(activity, null, shareModel = shareModel))
        } else {
            // A non-empty image location takes priority over the bitmap.
            var c = ImageHelper()
            if (!TextUtils.isEmpty(shareContent?.shareTitle)) {
                logService.d(MODULE_NAME, "image url is not empty")
                // For a remote location, the share is finished by ImageFetchCallback once
                // ImageHelper reports success or failure, so nothing is reported from this branch
                // directly.
                if (!c.isLocalPath(shareContent?.shareTitle)) {
                    logService.d(MODULE_NAME, "image url is not local, download first")
                    c.downloadImage(
                        shareContent,
                        ImageFetchCallback(callback, this, activity, shareModel),
                        false
                    )
                } else {
                    logService.d(MODULE_NAME, "image url is local, do nothing")
                    callback?.onShareResultEvent(
                        shareInternal(
                            activity,
                            shareModel?.imageUrl,
                            shareModel = shareModel
                        )
                    )
                }
            } else {
                logService.d(MODULE_NAME, "image is not empty")
                // An empty saved path is reported as -412001, and no share is attempted.
                var imageUrl = c.saveBitmap(shareContent?.shareBitmap)
                if (TextUtils.isEmpty(imageUrl)) {
                    callback?.onShareResultEvent(
                        buildShareResult(
                            shareModel,
                            GSDKError(
                                -412001,
                                "convert image to local path fail"
                            )
                        )
                    )
                } else {
                    callback?.onShareResultEvent(
                        shareInternal(
                            activity,
                            imageUrl,
                            shareModel = shareModel
                        )
                    )
                }
            }

        }
    }

    /**
     * The same string is passed to FileUtils.getUriFromPath when footer image Uris are built.
     */
    override fun getPackageName(): String {
        return "com.taptap"
    }

    /**
     * Runs the share synchronously and returns the mapped result. Hash tags are joined with
     * commas, so tags a and b become "a,b", and a null tag list gives an empty string.
     */
    fun shareInternal(
        context: Activity,
        imageUrl: String?,
        shareModel: TTShareModel?
    ): TTShareResult {
        val hashid = shareModel?.hashTag?.joinToString(",")?:""
        // The footer list holds at most one Uri, and it stays empty when no path is given or the
        // conversion yields null.
        val uri = getUriFromImagePath(context, imageUrl)
        var footerImageUrls = ArrayList<Uri>()
        uri?.let {
            footerImageUrls.add(it)
        }
        logService.d(MODULE_NAME, "TapTapShareService hashTags + $hashid")
        val result = TapTapShareBuilder()
            .addTitle(shareModel?.title)
            .addContents(shareModel?.text)
            .addHashtagIds(hashid)
            .addGroupLabelId(shareModel?.groupLabelId)
            .addFailUrl(ShareKeyManager.getTapTapFailUrl())
            .addFooterImageUrls(footerImageUrls)
            .build().share(context)
        val code: Int
        val msg: String
        // The TapTap return value is mapped as follows: -1 gives -410002, 0 gives 0, and any other
        // value, for example 3, gives -419999. The raw value is also passed as the error's third
        // argument.
        when (result) {
            -1 -> {
                code = -410002
                msg = "app not install"
            }
            0 -> {
                code = 0
                msg = "share success"
            }
            else -> {
                code = -419999
                msg = "share fail unknown error"
            }
        }
        return buildShareResult(shareModel, GSDKError(code, msg, result, msg))
    }

    /**
     * Pairs the error with the model's shareType, which is null when the model is null.
     * ImageFetchCallback also uses this for its failure case.
     */
    fun buildShareResult(shareModel: TTShareModel?, error: GSDKError): TTShareResult {
        return TTShareResult(error, shareModel?.shareType)
    }

    private fun getUriFromImagePath(context: Activity, imagePath: String?): Uri? {
        logService.d(MODULE_NAME, "TapTapShareService getUriFromImagePath + $imagePath")
        // Any exception from the conversion is logged and turned into null, so a bad image path
        // leads to a share without a footer image rather than a failed share.
        try {
            return FileUtils.getUriFromPath(context, imagePath ?: "", true, getPackageName())
        } catch (e: Exception) {
            logService.e(MODULE_NAME, "TapTapShareService getUriFromImagePath error + ${e.message}")
        }
        return null
    }

    /**
     * Only records the call with moduleApiMonitor; the request code, result code and intent are
     * not read here.
     */
    override fun handleShareResult(requestCode: Int, resultCode: Int, data: Intent?) {
        moduleApiMonitor.onApiEnter(
            "share:impl:taptap",
            "com.bytedance.ttgame.module.share.ITapTapShareService",
            "com.bytedance.ttgame.module.share.TapTapShareService",
            "handleShareResult",
            arrayOf("int", "int", "android.content.Intent"),
            "void"
        )
    }
}
