// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// makes a WeChat thumbnail (a JPEG of at most 32 KB, as WeChat takes) from the content's bitmap
// or from the image its title field locates, downloading it first when remote.
package com.bytedance.ug.sdk.share.channel.wechat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.callback.ImageLoadCallback;
import com.bytedance.ug.sdk.share.impl.helper.ImageHelper;

import java.io.ByteArrayOutputStream;

public class WechatThumbLoader {
    public static void loadThumb(ShareContent content, ThumbCallback callback) {
        if (content.getShareBitmap() != null) {
            callback.onThumbLoaded(toThumb(content.getShareBitmap()));
            return;
        }
        ImageHelper helper = new ImageHelper();
        if (helper.isLocalPath(content.getShareTitle())) {
            callback.onThumbLoaded(toThumb(BitmapFactory.decodeFile(content.getShareTitle())));
            return;
        }
        helper.downloadImage(content, new ImageLoadCallback() {
            @Override
            public void onSuccess(String path) {
                callback.onThumbLoaded(toThumb(BitmapFactory.decodeFile(path)));
            }

            @Override
            public void onFailed() {
                callback.onThumbLoaded(null);
            }
        }, false);
    }

    public static void loadThumbWithOptions(ShareContent content, ThumbCallback callback, boolean showLoading, boolean large) {
        loadThumb(content, callback);
    }

    /** 150 pixels wide, well under the limit. */
    private static byte[] toThumb(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, Math.max(1, 150 * bitmap.getHeight() / bitmap.getWidth()), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
