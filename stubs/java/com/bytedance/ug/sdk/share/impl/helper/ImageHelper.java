// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the image of a content (the title field holds its location): local or not, downloaded through
// the host's download hook, or a bitmap saved to a file.
package com.bytedance.ug.sdk.share.impl.helper;

import android.graphics.Bitmap;

import com.bytedance.ug.sdk.share.api.depend.s;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.callback.FileCallback;
import com.bytedance.ug.sdk.share.impl.callback.ImageLoadCallback;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.bytedance.ug.sdk.share.impl.utils.ShareFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageHelper {

    public boolean isLocalPath(String path) {
        return path != null && !path.startsWith("http://") && !path.startsWith("https://");
    }

    public void downloadImage(ShareContent content, ImageLoadCallback callback, boolean showLoading) {
        download(content.getShareTitle(), ".png", new FileCallback() {
            @Override
            public void onSuccess(String path) {
                callback.onSuccess(path);
            }

            @Override
            public void onFailed() {
                callback.onFailed();
            }
        });
    }

    /** Downloads url into the share folder, named after it. */
    static void download(String url, String suffix, FileCallback callback) {
        s.DownloadConfig downloader = ShareManager.getInstance().getConfig().downloadConfig;
        String dir = ShareFileUtils.getShareDir();
        if (downloader == null || url == null || dir.isEmpty()) {
            callback.onFailed();
            return;
        }
        downloader.download(url, dir, "share_" + Integer.toHexString(url.hashCode()) + suffix, callback);
    }

    /** The saved file's path, "" when it could not be written. */
    public String saveBitmap(Bitmap bitmap) {
        String dir = ShareFileUtils.getShareDir();
        if (bitmap == null || dir.isEmpty()) {
            return "";
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
