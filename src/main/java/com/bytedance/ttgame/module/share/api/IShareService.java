/*
 * Obtained through ModuleManager.getService; the boot task unwraps a proxy of it and sets the
 * service up from the SDK config. Shares start from three kinds of input: a panel content for
 * showPanel, a ready TTShareModel for share and shareContentBehind, and the game's TTShareData for
 * shareContent and shareContentSilent. The Douyin lookups chain: requestAweShareId yields a share
 * id, which requestAweShareVideoInfo or its polling form then takes to fetch the published video.
 */
package com.bytedance.ttgame.module.share.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.share.api.callback.IShareCallback;
import com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig;
import com.bytedance.ttgame.module.share.api.entity.AweShareVideoInfo;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.utils.MediaCallback;

/**
 * The share service: panel, direct and background shares, the Douyin share id and video info
 * requests, and the results that activities hand back.
 */
public interface IShareService extends IModuleApi {
    void sdkInit(Application application);

    void showPanel(Activity activity, TTPanelContent content);

    void share(Activity activity, TTShareModel model);

    void shareContent(TTShareData data, boolean userPanel);

    void shareContentSilent(TTShareData data, boolean withAnchor);

    void shareContentBehind(Activity activity, TTShareModel model, boolean withAnchor);

    boolean shareBehindEnable();

    /**
     * Takes the host activity's own onActivityResult arguments as they came.
     */
    void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    boolean isToutiaoChannel();

    ITTShareDownloadConfig getDownloadConfig();

    String getDouyinKey();

    void setWebShareBridgeResult(int code, Bundle bundle);

    void saveVideo(Context context, String videoPath, MediaCallback<String> callback);

    Activity getShareActivity();

    void setScreenshotShare(boolean enable, boolean usePanel, OnScreenshotShareListener listener);

    void requestAweShareId(String hashTag, IShareCallback<String> callback);

    void requestAweShareVideoInfo(String shareId, IShareCallback<AweShareVideoInfo> callback);

    /**
     * Polling form of requestAweShareVideoInfo for the same share id, bounded by timeout and
     * spaced by timeInterval.
     */
    void pollRequestAweShareVideoInfo(String shareId, int timeout, int timeInterval, IShareCallback<AweShareVideoInfo> callback);
}
