/*
 * Internal module API that reads and replaces the current TTUserInfo. It also offers two setup
 * steps, each taking a Context: one for the Sp manager and one for the auth service.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

@InternalApi
public interface ITTAccountInternalApi extends IModuleApi {
    TTUserInfo getTTUserInfo();

    void setTTUserInfo(TTUserInfo ttUserInfo);

    void initSpManager(Context context);

    void initAuthService(Context context);
}
