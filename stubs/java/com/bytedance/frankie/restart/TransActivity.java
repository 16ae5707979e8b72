// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): restarts the app after a patch that asks for it: opens the launch activity in a new task, then ends this process.
package com.bytedance.frankie.restart;

import android.content.Context;
import android.content.Intent;

public class TransActivity {

    public static void launchForRestartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
