// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the Douyin channel: images and videos go to the Douyin app as files (10011 when it is not
// installed); other contents are not shared to Douyin.
package com.bytedance.ug.sdk.share.channel.douyin.impl;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareErrorReporter;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.bytedance.ug.sdk.share.impl.share.BaseShareChannel;
import com.bytedance.ug.sdk.share.impl.utils.PackageUtils;

public class DouyinShareChannel extends BaseShareChannel {

    public DouyinShareChannel(Context context) {
        super(context);
    }

    @Override
    public String getPackageName() {
        return DouyinChannelFactory.PACKAGE_NAME;
    }

    @Override
    public boolean isAvailable(ShareContent content) {
        if (!PackageUtils.isInstalled(getPackageName())) {
            ShareErrorReporter.report(10011, content);
            return false;
        }
        return true;
    }

    @Override
    protected boolean shareImage(ShareContent content) {
        if (content.getShareBitmap() == null && (content.getShareTitle() == null || content.getShareTitle().isEmpty())) {
            mErrorCode = 10051;
            return false;
        }
        ShareManager.getInstance().systemShare(mContext, content.getPrimaryPanel(), content);
        return true;
    }
}
