/*
 * Registers WeChat as a share channel. It supplies new WechatShareChannel objects, the channel
 * icon, a localized label and the target package name. It asks to be filtered out whenever the
 * WeChat package is not installed.
 */
package com.bytedance.ug.sdk.share.channel.wechat.impl;

import android.content.Context;

import com.bytedance.share_wechat.R;
import com.bytedance.ug.sdk.share.impl.share.api.ChannelHandler;
import com.bytedance.ug.sdk.share.impl.share.api.ShareChannel;
import com.bytedance.ug.sdk.share.impl.share.api.ShareChannelProvider;
import com.bytedance.ug.sdk.share.impl.utils.PackageUtils;

public class WechatChannelFactory implements ShareChannelProvider {

    public static final String PACKAGE_NAME = "com.tencent.mm";
    /**
     * Used only to resolve the channel label. getChannel builds channels from the context passed
     * to it instead.
     */
    private Context mContext;

    public WechatChannelFactory(Context context) {
        mContext = context;
    }

    @Override
    public ShareChannel getChannel(Context context) {
        return new WechatShareChannel(context);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_weixin;
    }

    @Override
    public String getChannelName() {
        return mContext.getString(R.string.share_sdk_action_weixin_share);
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public ChannelHandler getChannelHandler() {
        // No custom ChannelHandler is supplied for this channel.
        return null;
    }

    @Override
    public boolean needFiltered() {
        // True means the channel should be hidden, which happens exactly when the WeChat package
        // is missing.
        return !PackageUtils.isInstalled(PACKAGE_NAME);
    }
}
