// Stand-in for the Xiaohongshu share SDK (not served; a share service of the Xiaohongshu app):
// whether the app is installed (package manager) and whether it takes a shared note (it answers
// the share intent).
package com.xingin.xhssharesdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class XhsShareSdkTools {
    public static final String XHS_PACKAGE = "com.xingin.xhs";
    public static final int CHECK_OK = 0;
    public static final int CHECK_NOT_INSTALLED = -1;
    public static final int CHECK_SHARE_NOT_SUPPORTED = -2;

    public static class CheckResult {
        public final int checkResultCode;

        CheckResult(int checkResultCode) {
            this.checkResultCode = checkResultCode;
        }
    }

    public static boolean isXhsInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(XHS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static CheckResult isSupportShareNote(Context context) {
        if (!isXhsInstalled(context)) {
            return new CheckResult(CHECK_NOT_INSTALLED);
        }
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setPackage(XHS_PACKAGE).setType("image/*");
        return new CheckResult(share.resolveActivity(context.getPackageManager()) != null ? CHECK_OK : CHECK_SHARE_NOT_SUPPORTED);
    }
}
