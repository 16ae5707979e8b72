// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// text and file helpers of the channels. Files go to other apps through the host app's file
// provider.
package com.bytedance.ug.sdk.share.impl.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.bytedance.ug.sdk.share.api.callback.ShareImageCallback;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;

import java.io.File;

public class ShareUtils {
    public static String truncate(String text, int max) {
        return text == null || text.length() <= max ? text : text.substring(0, max);
    }

    public static boolean isFileProviderNeeded() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** null when the file is outside what the provider serves. */
    public static Uri getUriForFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".mfp.fileProvider", file);
        } catch (Exception e) {
            return null;
        }
    }

    /** The file's provider URI, readable by packageName; the plain path when there is none. */
    public static String getFileProviderUri(Context context, String packageName, String path) {
        Uri uri = getUriForFile(context, new File(path));
        if (uri == null) {
            return path;
        }
        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    /** Images may be shared as files as soon as there is a folder to write them to. */
    public static void prepareShareImage(Context context, ShareContent content, ShareImageCallback callback) {
        if (ShareFileUtils.getShareDir().isEmpty()) {
            callback.onFailure("no share dir");
        } else {
            callback.onSuccess();
        }
    }
}
