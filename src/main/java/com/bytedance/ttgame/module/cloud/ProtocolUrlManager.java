/*
 * Chooses the user agreement and privacy policy URLs according to the build flavor and channel.
 * International builds use the account resource string as is. CN builds on the "bsdk" channel
 * append game, app, channel, version and download-source query parameters to that string. Every
 * other build returns the channel resource string.
 */
package com.bytedance.ttgame.module.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.R;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;

public class ProtocolUrlManager {

    /**
     * Example: gameId 10 and appId 20 give base?game_id=10&aid=20&channel_id=… followed by
     * app_version, sdk_version and g_download_source.
     */
    public static String userProtocolUrl(Context mContextReference) {
        if (FlavorUtilKt.isI18nFlavor()) {
            return mContextReference.getResources().getString(R.string.gsdk_account_default_user_pro);
        }
        if(isCnBsdk()) {
            StringBuffer sb = new StringBuffer();
            SdkConfig config = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
            return sb
                    .append(mContextReference.getResources().getString(R.string.gsdk_account_default_user_pro))
                    .append("?game_id=")
                    .append(config.gameId)
                    .append("&")
                    .append("aid=")
                    .append(config.appId)
                    .append("&")
                    .append("channel_id=")
                    .append(config.getChannelOp())
                    .append("&")
                    .append("app_version=")
                    .append(AppInfoUtil.getAppVersionName(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()))
                    .append("&")
                    .append("sdk_version=")
                    .append(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion())
                    .append("&")
                    .append("g_download_source=")
                    .append(getDownloadSource())
                    .toString();
        }
        return mContextReference.getResources().getString(R.string.gsdk_channel_default_user_pro);
    }

    public static String privacyProtocolUrl(Context mContextReference) {
        if (FlavorUtilKt.isI18nFlavor()) {
            return mContextReference.getResources().getString(R.string.gsdk_account_default_private_pro);
        }
        if(isCnBsdk()) {
            StringBuffer sb = new StringBuffer();
            SdkConfig config = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
            return sb.append(mContextReference.getResources().getString(R.string.gsdk_account_default_private_pro))
                    .append("?game_id=")
                    .append(config.gameId)
                    .append("&")
                    .append("aid=")
                    .append(config.appId)
                    .append("&")
                    .append("channel_id=")
                    .append(config.channel)
                    .append("&")
                    .append("app_version=")
                    .append(AppInfoUtil.getAppVersionName(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()))
                    .append("&")
                    .append("sdk_version=")
                    .append(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion())
                    .append("&")
                    .append("g_download_source=")
                    .append(getDownloadSource())
                    .toString();
        }
        return mContextReference.getResources().getString(R.string.gsdk_channel_default_private_pro);
    }

    /**
     * Returns false for any flavor that is not CN, without reading the channel.
     */
    private static boolean isCnBsdk() {
        return FlavorUtilKt.isCnFlavor() ? "bsdk".equals(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp()) : false;
    }

    private static String getDownloadSource() {
        ICoreInternalService coreService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        // A null or empty downloadSource becomes "", so the URL always ends with
        // "g_download_source=" and never with the text "null".
        return TextUtils.isEmpty(coreService.getSdkConfig().downloadSource) ? "" : ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().downloadSource;
    }
}
