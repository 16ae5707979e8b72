// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the check of a WeChat message before it is sent. The SDK maker's check service is not rebuilt;
// every content passes, unsigned.
package com.bytedance.ug.sdk.share.channel.wechat.wxshare;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.network.request.ContentCheckRequest;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

public class WechatContentChecker {
    public static void checkText(ShareContent content, WXTextObject text, ContentCheckRequest.Callback callback) {
        callback.onCheckResult(true, null);
    }

    public static void checkMessage(ShareContent content, WXMediaMessage.IMediaObject object, WXMediaMessage message, ContentCheckRequest.Callback callback) {
        callback.onCheckResult(true, null);
    }
}
