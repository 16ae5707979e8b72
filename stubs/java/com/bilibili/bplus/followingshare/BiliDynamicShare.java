// Stand-in for the Bilibili dynamic share SDK (not served; a share service of the Bilibili app):
// whether the Bilibili app is installed (package manager), and a post handed to it. Without the
// app, or with an image path that holds no file, the callback's onFailed answers.
package com.bilibili.bplus.followingshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bilibili.bplus.followingshare.api.ShareCallback;
import com.bilibili.bplus.followingshare.api.entity.AppInfo;
import com.bilibili.bplus.followingshare.api.entity.MediaRequest;

import java.io.File;

public class BiliDynamicShare {
    public static final String BILI_PACKAGE = "tv.danmaku.bili";
    public static final int ERROR_NOT_INSTALLED = -1;
    public static final int ERROR_IMAGE_MISSING = -2;

    public static boolean hasSupportShareApp(Context context) {
        try {
            context.getPackageManager().getPackageInfo(BILI_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void shareMedia(Activity activity, MediaRequest request, ShareCallback callback, AppInfo appInfo) {
        if (!hasSupportShareApp(activity)) {
            callback.onFailed(ERROR_NOT_INSTALLED, "bilibili app not installed");
            return;
        }
        String[] images = request.localImages == null ? new String[0] : request.localImages;
        for (String path : images) {
            if (!new File(path).isFile()) {
                callback.onFailed(ERROR_IMAGE_MISSING, "no image at " + path);
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setPackage(BILI_PACKAGE).setType("image/*")
                .putExtra(Intent.EXTRA_TEXT, request.inputContent)
                .putExtra("localImages", images)
                .putExtra("version", appInfo.version)
                .putExtra("sdkToken", appInfo.sdkToken)
                .putExtra("roleId", appInfo.roleId);
        activity.startActivity(intent);
    }
}
