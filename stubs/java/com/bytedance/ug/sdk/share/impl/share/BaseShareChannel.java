// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// a channel: checks that it can share, then picks the share method by the content's type. A
// method that cannot start sets mErrorCode and returns false, and the share ends with that code.
// A share handed to the channel's app ends when the app answers.
package com.bytedance.ug.sdk.share.impl.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareErrorReporter;
import com.bytedance.ug.sdk.share.api.entity.ShareType;
import com.bytedance.ug.sdk.share.impl.callback.FileCallback;
import com.bytedance.ug.sdk.share.impl.helper.FileHelper;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.bytedance.ug.sdk.share.impl.share.action.ShareAction;
import com.bytedance.ug.sdk.share.impl.share.api.ShareChannel;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseShareChannel implements ShareChannel {
    protected Context mContext;
    protected int mErrorCode;

    public BaseShareChannel(Context context) {
        mContext = context;
    }

    public abstract String getPackageName();

    public boolean isAvailable(ShareContent content) {
        return true;
    }

    @Override
    public boolean share(ShareContent content) {
        if (!isAvailable(content)) {
            return false;
        }
        mErrorCode = 10014;
        boolean started;
        ShareType type = content.getShareType();
        if (type == ShareType.TEXT) {
            started = shareText(content);
        } else if (type == ShareType.IMAGE) {
            started = shareImage(content);
        } else if (type == ShareType.IMAGE_TEXT) {
            started = shareImageText(content);
        } else if (type == ShareType.H5) {
            started = shareWebPage(content);
        } else if (type == ShareType.VIDEO) {
            started = shareVideo(content);
        } else if (type == ShareType.FILE) {
            started = shareFile(content);
        } else if (type == ShareType.MUSIC) {
            started = shareMusic(content);
        } else if (type == ShareType.MINI_APP) {
            started = shareMiniProgram(content);
        } else if (!TextUtils.isEmpty(content.getShareImagePath())) {
            started = shareWebPage(content);
        } else if (content.getShareBitmap() != null || !TextUtils.isEmpty(content.getShareTitle())) {
            started = shareImage(content);
        } else {
            started = shareText(content);
        }
        if (!started) {
            ShareErrorReporter.report(mErrorCode, content);
        }
        return started;
    }

    /** The share is with the channel's app now; its answer ends it. */
    protected void onShareSent() {
    }

    protected boolean shareText(ShareContent content) {
        mErrorCode = 10040;
        return false;
    }

    protected boolean shareImage(ShareContent content) {
        mErrorCode = 10050;
        return false;
    }

    protected boolean shareImageText(ShareContent content) {
        mErrorCode = 10030;
        return false;
    }

    protected boolean shareWebPage(ShareContent content) {
        mErrorCode = 10020;
        return false;
    }

    protected boolean shareFile(ShareContent content) {
        mErrorCode = 10070;
        return false;
    }

    protected boolean shareMusic(ShareContent content) {
        mErrorCode = 10100;
        return false;
    }

    protected boolean shareMiniProgram(ShareContent content) {
        mErrorCode = 10080;
        return false;
    }

    /**
     * The video (the image path field holds its location), downloaded first when remote, goes to
     * the app's share screen as a file; the share ends as soon as that screen could be started.
     */
    protected boolean shareVideo(final ShareContent content) {
        String video = content.getShareImagePath();
        if (TextUtils.isEmpty(video)) {
            mErrorCode = 10061;
            return false;
        }
        ShareContent file = content.copy();
        file.setShareText(video);
        FileHelper.getInstance().prepareFile(file, new FileCallback() {
            @Override
            public void onSuccess(String path) {
                ArrayList<Uri> files = new ArrayList<>();
                files.add(Uri.fromFile(new File(path)));
                boolean started = ShareAction.share(mContext, content.getPrimaryPanel(), getShareActivityClassName(), content, files);
                ShareManager.getInstance().finish(content, started ? 10000 : 10002, null);
            }

            @Override
            public void onFailed() {
                ShareErrorReporter.report(10066, content);
            }
        });
        return true;
    }

    protected String getShareActivityClassName() {
        return null;
    }
}
