/*
 * Declares the account-linking API: starting third-party authorization, releasing and querying
 * links, supplying a default ScopeInfo, and receiving activity results, with every link operation
 * reporting back through ICallback<LinkResult>.
 */
package com.bytedance.ttgame.module.account.link;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;
import com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel;

public interface ILinkService extends IModuleApi {

    // 链接第三方授权
    void linkAuth(Activity activity, ScopeInfo scopeInfo, ICallback<LinkResult> callback);

    /**
     * Overload that adds an isAudit flag and is marked InternalApi.
     */
    @InternalApi
    void linkAuth(Activity activity, ScopeInfo scopeInfo, ICallback<LinkResult> callback, boolean isAudit);

    // 解绑第三方授权
    void linkRelease(boolean isNeedOldToken, ICallback<LinkResult> callback);

    /**
     * Release overload taking a LinkReleaseModel in place of the token flag.
     */
    void linkRelease(LinkReleaseModel linkReleaseModel, ICallback<LinkResult> callback);

    @InternalApi
    void linkRelease(LinkReleaseModel linkReleaseModel, ICallback<LinkResult> callback, boolean isAudit);

    // 查询授权信息
    void queryLinkInfo(boolean isNeedOldToken, ICallback<LinkResult> callback);

    @InternalApi
    void queryLinkInfo(boolean isNeedOldToken, ICallback<LinkResult> callback, boolean isAudit);

    // 默认scope信息
    ScopeInfo getDefaultScopeInfo();

    /**
     * Takes the request code, result code and Intent, as delivered by Activity.onActivityResult.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
