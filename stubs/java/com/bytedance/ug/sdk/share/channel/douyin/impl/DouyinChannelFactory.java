// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// supplies the Douyin channel.
package com.bytedance.ug.sdk.share.channel.douyin.impl;

import android.content.Context;

import com.bytedance.ug.sdk.share.impl.share.api.ChannelHandler;
import com.bytedance.ug.sdk.share.impl.share.api.ShareChannel;
import com.bytedance.ug.sdk.share.impl.share.api.ShareChannelProvider;
import com.bytedance.ug.sdk.share.impl.utils.PackageUtils;

public class DouyinChannelFactory implements ShareChannelProvider {
    public static final String PACKAGE_NAME = "com.ss.android.ugc.aweme";

    public DouyinChannelFactory(Context context) {
    }

    @Override
    public ShareChannel getChannel(Context context) {
        return new DouyinShareChannel(context);
    }

    @Override
    public int getChannelIcon() {
        return 0;
    }

    @Override
    public String getChannelName() {
        return "douyin";
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public ChannelHandler getChannelHandler() {
        return null;
    }

    @Override
    public boolean needFiltered() {
        return !PackageUtils.isInstalled(PACKAGE_NAME);
    }
}
