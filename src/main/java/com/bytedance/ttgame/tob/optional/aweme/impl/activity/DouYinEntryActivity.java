/*
 * Receives the result of a Douyin open-platform request and then closes itself. onCreate builds a
 * DouYinOpenApi for this activity and passes it the launching intent with this object as handler,
 * so the SDK calls back into onReq, onResp or onErrorIntent. Only onResp passes data on: an
 * authorization response's error code, message, auth code and granted permissions go to the
 * AwemeServiceManager singleton. Every callback body ends in finish(), so no screen is left
 * showing.
 */
package com.bytedance.ttgame.tob.optional.aweme.impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import jaldalix.optional.aweme.AwemeServiceManager;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    /**
     * Set in onCreate. If the factory returns null, the activity finishes before any intent is
     * handled.
     */
    DouYinOpenApi douYinOpenApi;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A non-null result from PatchProxy.proxy skips the rest of the body. The same guard opens
        // onResp and onErrorIntent.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ecd2b7f7d91f06eb66efbb0c43516382") != null) {
            return;
        }
        super.onCreate(savedInstanceState);

        douYinOpenApi = DouYinOpenApiFactory.create(this);
        // Without an API object the intent cannot be parsed, so the activity closes at once.
        if (douYinOpenApi == null) {
            finish();
            return;
        }
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are not acted on; the activity only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, "961d5bb70878be3f1e05524f417ee631") != null) {
            return;
        }
        // type 2 is an authorization response
        if (baseResp.getType() == 2) {
            // Other response types are not forwarded; the activity still closes for them.
            Authorization.Response authResp = (Authorization.Response) baseResp;
            // The literal "osdk" is passed as the final argument, after the four response fields.
            AwemeServiceManager.getInstance().onAuthResult(authResp.errorCode, authResp.errorMsg, authResp.authCode, authResp.grantedPermissions, "osdk");
        }
        finish();
    }

    @Override
    public void onErrorIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, "a2265d1586b95279c7392a992a08e60d") != null) {
            return;
        }
        // An intent the SDK cannot handle reaches no AwemeServiceManager callback; only the
        // activity closes.
        finish();
    }
}
