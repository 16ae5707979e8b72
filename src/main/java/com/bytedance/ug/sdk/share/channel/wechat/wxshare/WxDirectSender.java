/*
 * Sends the prepared WeChat request unchanged through IWXAPI.sendReq and returns the SDK's
 * boolean; the context and share content are not used.
 */
package com.bytedance.ug.sdk.share.channel.wechat.wxshare;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxDirectSender implements WxShareStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean send(Context context, IWXAPI iwxapi, ShareContent shareContent, SendMessageToWX.Req req) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, iwxapi, shareContent, req}, this, changeQuickRedirect, false, "8d9a76c4ff3bd3d0113e2678610159c6");
        if (result != null) {
            return (Boolean) result.result;
        }
        // The request goes out exactly as the caller built it, with no thumbnail or file handling.
        return iwxapi.sendReq(req);
    }
}
