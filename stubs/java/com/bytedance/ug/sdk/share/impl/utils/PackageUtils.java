// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// whether an app is installed.
package com.bytedance.ug.sdk.share.impl.utils;

import android.content.pm.PackageManager;

import com.bytedance.ug.sdk.share.impl.manager.ShareManager;

public class PackageUtils {
    public static boolean isInstalled(String packageName) {
        try {
            ShareManager.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }
}
