/*
 * Module API that mixes one asynchronous call, which reports its Boolean result through an
 * ICallback, with three synchronous boolean queries, one of which takes a Context.
 */
package com.bytedance.ttgame.module.compliance.api.privacy;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * 个人信息保护指引：是否已同意，以及弹出指引请用户同意。
 */
public interface IPrivacyService extends IModuleApi {
    void privacyProtection(Activity activity, String scene, ICallback<Boolean> callback);

    boolean isAgreedPrivacyProtection();

    boolean isPrivacyProtectionProcess(Context context);

    boolean isNeedPrivateVerify();
}
