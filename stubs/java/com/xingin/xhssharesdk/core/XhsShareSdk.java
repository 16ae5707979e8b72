// Stand-in for the Xiaohongshu share SDK (not served; a share service of the Xiaohongshu app):
// registering the app (an app key and a usable cache folder), sharing a note and opening a link,
// both handed to the Xiaohongshu app. Unregistered or without the app a share answers no session and a link
// opens nothing.
package com.xingin.xhssharesdk.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xingin.xhssharesdk.XhsShareSdkTools;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.log.IShareLogger;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class XhsShareSdk {
    private static final String TAG = "XhsShareSdk";
    public static final int ERROR_INVALID_APP_KEY = -1;
    public static final int ERROR_CACHE_DIR = -2;

    private static XhsShareGlobalConfig config;

    public static void registerApp(Context context, String appKey, XhsShareGlobalConfig globalConfig, XhsShareRegisterCallback callback) {
        if (TextUtils.isEmpty(appKey)) {
            callback.onError(ERROR_INVALID_APP_KEY, "app key is empty", new IllegalArgumentException("app key is empty"));
            return;
        }
        File cacheDir = globalConfig.cacheDirPath == null ? null : new File(globalConfig.cacheDirPath);
        if (cacheDir == null || !(cacheDir.isDirectory() || cacheDir.mkdirs())) {
            callback.onError(ERROR_CACHE_DIR, "cache dir unusable", new IllegalStateException("cannot create " + cacheDir));
            return;
        }
        config = globalConfig;
        log("registered " + appKey);
        callback.onSuccess();
    }

    public static String shareNote(Context context, XhsNote note) {
        if (config == null || !XhsShareSdkTools.isXhsInstalled(context)) {
            log("shareNote: not registered or app not installed");
            return null;
        }
        ArrayList<Uri> images = new ArrayList<>();
        if (note.imageInfo != null) {
            for (XhsImageResourceBean image : note.imageInfo.images) {
                images.add(image.uri);
            }
        }
        String sessionId = UUID.randomUUID().toString();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setPackage(XhsShareSdkTools.XHS_PACKAGE).setType("image/*")
                .putExtra(Intent.EXTRA_TITLE, note.title)
                .putExtra(Intent.EXTRA_TEXT, note.content)
                .putExtra("sessionId", sessionId)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, images)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        log("shareNote " + sessionId);
        return sessionId;
    }

    public static boolean openUrlInXhs(Context context, String url) {
        if (!XhsShareSdkTools.isXhsInstalled(context)) {
            log("openUrlInXhs: app not installed");
            return false;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(XhsShareSdkTools.XHS_PACKAGE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    private static void log(String msg) {
        IShareLogger logger = config == null ? null : config.shareLogger;
        if (logger != null) {
            logger.i(TAG, msg);
        }
    }
}
