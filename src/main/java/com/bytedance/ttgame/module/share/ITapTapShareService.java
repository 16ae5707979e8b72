/*
 * Declares the three calls of the TapTap share module: setting the module up, starting a share
 * from an Activity with a model, content and an event callback, and passing on an activity result;
 * Proxy__TapTapShareService implements it by forwarding.
 */
package com.bytedance.ttgame.module.share;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;

@InternalApi
public interface ITapTapShareService extends IModuleApi {
    void initTapTapShareModule();

    void share(Activity activity, TTShareModel shareModel, ShareContent shareContent, TTShareEventCallback shareEventCallback);

    void handleShareResult(int requestCode, int resultCode, Intent data);
}
