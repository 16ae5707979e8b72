/*
 * Common signature for the two WeChat senders, chosen by panel mode; send returns the boolean
 * outcome of that sender's share attempt.
 */
package com.bytedance.ug.sdk.share.channel.wechat.wxshare;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public interface WxShareStrategy {
    boolean send(Context context, IWXAPI iwxapi, ShareContent shareContent, SendMessageToWX.Req req);
}
