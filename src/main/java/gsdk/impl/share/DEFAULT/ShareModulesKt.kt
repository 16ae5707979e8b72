/*
 * Bridges to optional share channel modules fetched from ModuleManager, and each helper calls a
 * service only when its module is present. Channels are initialised at startup, and activity
 * results go back to the QQ or Weibo module by channel. TapTap sharing reports an error to its
 * callback when its module is absent, and screenshot sharing is set up on the Application and then
 * configured.
 */
@file:JvmName("ShareModulesKt")

package gsdk.impl.share.DEFAULT

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.share.IDYShareService
import com.bytedance.ttgame.module.share.IQQShareService
import com.bytedance.ttgame.module.share.IScreenshotShareService
import com.bytedance.ttgame.module.share.ITapTapShareService
import com.bytedance.ttgame.module.share.IWBShareService
import com.bytedance.ttgame.module.share.IWXShareService
import com.bytedance.ttgame.module.share.api.ISystemShareService
import com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback
import com.bytedance.ttgame.module.share.api.entity.TTShareModel
import com.bytedance.ttgame.module.share.api.entity.TTShareResult
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType
import com.bytedance.ug.sdk.share.api.entity.ShareContent

/**
 * 初始化分享
 */
fun initShareModules() {
    val systemShareService = ModuleManager.getService(ISystemShareService::class.java)
    systemShareService?.initSystemShareModule()
    val qqShareService = ModuleManager.getService(IQQShareService::class.java)
    qqShareService?.initQQShareModule()
    val dyShareService = ModuleManager.getService(IDYShareService::class.java)
    dyShareService?.initDyShareModule()
    val wbShareService = ModuleManager.getService(IWBShareService::class.java)
    wbShareService?.initWBShareModule()
    val wxShareService = ModuleManager.getService(IWXShareService::class.java)
    wxShareService?.initWXShareModule()
}


/**
 * TapTap is not part of initShareModules and is initialised only through this call.
 */
fun initTapTapShareModule() {
    val tapTapShareService = ModuleManager.getService(ITapTapShareService::class.java)
    tapTapShareService?.initTapTapShareModule()
}

/**
 * 处理分享结果
 */
fun handleShareResult(shareChannel: TTShareItemType, requestCode: Int, resultCode: Int, data: Intent?) {
    // QQ and Qzone results both go to the QQ module, and both Weibo variants go to the Weibo
    // module; results for every other channel are dropped here.
    when (shareChannel) {
        TTShareItemType.QQ, TTShareItemType.QZONE -> {
            val qqShareService = ModuleManager.getService(IQQShareService::class.java)
            qqShareService?.handleShareResult(requestCode, resultCode, data)
        }
        TTShareItemType.WEIBO, TTShareItemType.WEIBO_SG -> {
            val wbShareService = ModuleManager.getService(IWBShareService::class.java)
            wbShareService?.handleShareResult(requestCode, resultCode, data)
        }
        else -> {

        }
    }
}

/**
 * 分享
 */
fun share(activity: Activity, ttShareModel: TTShareModel, shareContent: ShareContent, shareResult: TTShareEventCallback) {
    val tapTapShareService = ModuleManager.getService(ITapTapShareService::class.java)
    // When the TapTap service is absent, the callback gets error -410014 "channel not imported"
    // with the model's share type, and no share is attempted.
    tapTapShareService?.run {
        tapTapShareService.share(activity, ttShareModel, shareContent, shareResult)
    } ?: shareResult.onShareResultEvent(TTShareResult(GSDKError(-410014, "channel not imported"), ttShareModel.shareType))
}


/**
 * Hands the Application to the screenshot share module, and does nothing if that module is absent.
 */
fun initScreenshotShare(app: Application) {
    val shareService = ModuleManager.getService(IScreenshotShareService::class.java)
    shareService?.initOnApplication(app)
}

/**
 * 设置截屏分享
 */
fun setScreenshotShare(isShow1: Boolean, isShow2: Boolean, callback: OnScreenshotShareListener) {
    // Forwards both flags and the listener as given; without the module, the listener is never
    // registered here.
    val shareService = ModuleManager.getService(IScreenshotShareService::class.java)
    shareService?.setScreenshotShare(isShow1, isShow2, callback)
}
