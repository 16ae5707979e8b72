// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.openverifiedexchange;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.openverifiedexchange.domain.model.VerifiedExchangeParams;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/** Runs a verified exchange in the Douyin app; without it, the entry activity hears "not installed". */
public class OpenVerifiedExchangeLauncher {
    private final VerifiedExchangeParams params;

    public OpenVerifiedExchangeLauncher(VerifiedExchangeParams params) {
        this.params = params;
    }

    public void start(Activity activity) {
        Authorization.Request request = new Authorization.Request();
        request.callerLocalEntry = params.callerLocalEntry;
        new DouYinOpenApi(activity).authorize(request);
    }
}
