/*
 * Receives callbacks from the WeChat SDK and reports share outcomes. onCreate builds an IWXAPI
 * from the configured WeChat app id and hands it the launching intent, so the SDK calls back into
 * onResp or onReq on this activity; then the activity finishes. onResp turns a response of type 2
 * into a ShareResult for the panel held by ShareManager. It delivers that result once to the
 * registered listener and then clears the listener.
 */
package com.bytedance.ug.sdk.share.channel.wechat.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.callback.ShareListener;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.api.panel.SharePanel;
import com.bytedance.ug.sdk.share.impl.config.ShareConfigManager;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Passed to every PatchProxy.proxy call in this class; whenever a call returns non-null, that
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a06b7a5268946eb4453f6ee80829069f") != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        IWXAPI iwxapi = null;
        String wxAppId = ShareConfigManager.getInstance().getWechatAppId();
        // With an empty app id no API is created, so the intent is never dispatched and the
        // activity simply closes.
        if (!TextUtils.isEmpty(wxAppId)) {
            iwxapi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        }
        if (iwxapi != null) {
            iwxapi.handleIntent(getIntent(), this);
        }
        // Runs whether or not the intent was handled; the activity shows nothing and exists only
        // for this dispatch.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, "88906de431643635abc48b6383559dd2") != null) {
            return;
        }
        if (baseResp == null) {
            return;
        }
        // Responses of any other type are ignored and reach no listener.
        if (baseResp.getType() == 2) {
            SharePanel sharePanel = ShareManager.getInstance().getSharePanel();
            ShareResult shareResult = new ShareResult(10014, sharePanel);
            // errCode 0 maps to 10000, -2 to 10001 and every other value to 10002; for example -4
            // gives 10002, while the raw code and text are still copied below.
            if (baseResp.errCode == 0) {
                shareResult.resultCode = 10000;
            } else {
                if (baseResp.errCode == -2) {
                    shareResult.resultCode = 10001;
                } else {
                    shareResult.resultCode = 10002;
                }
            }
            shareResult.errCode = baseResp.errCode;
            shareResult.errMessage = baseResp.errStr;
            ShareListener listener = ShareManager.getInstance().getShareListener();
            if (listener != null) {
                listener.onResult(shareResult);
                // Clearing after one delivery keeps a later response from reaching the same
                // listener; with no listener set the result is dropped.
                ShareManager.getInstance().clearShareListener();
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }
}
