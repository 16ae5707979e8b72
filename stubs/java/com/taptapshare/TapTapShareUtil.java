// Stand-in for the TapTap share library (not served; a share service of the TapTap app):
// whether the TapTap app is installed (package manager) and whether it takes a share (it answers
// the share intent; an app that does not is too old).
package com.taptapshare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class TapTapShareUtil {
    public static final String TAPTAP_PACKAGE = "com.taptap";

    public static boolean checkTapTapInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo(TAPTAP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkTapTapSupportShare(Context context) {
        return shareIntent().resolveActivity(context.getPackageManager()) != null;
    }

    static Intent shareIntent() {
        return new Intent(Intent.ACTION_SEND_MULTIPLE).setPackage(TAPTAP_PACKAGE).setType("image/*");
    }
}
