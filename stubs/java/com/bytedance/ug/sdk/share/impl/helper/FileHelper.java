// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the file of a file share (the text field holds its location), downloaded first when remote.
package com.bytedance.ug.sdk.share.impl.helper;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.callback.FileCallback;

public class FileHelper {
    private static final FileHelper INSTANCE = new FileHelper();

    public static FileHelper getInstance() {
        return INSTANCE;
    }

    public void prepareFile(ShareContent content, FileCallback callback) {
        String path = content.getShareText();
        if (new ImageHelper().isLocalPath(path)) {
            callback.onSuccess(path);
        } else {
            ImageHelper.download(path, "", callback);
        }
    }
}
