// Stand-in for part of the crash SDK (com.bytedance.crash, not served): looks for crash records left by an earlier launch and logs how many wait.
package com.bytedance.crash.upload;

import android.content.Context;

import com.bytedance.crash.constants.NpthPaths;
import com.bytedance.crash.util.LogUtil;

import java.io.File;

public class LaunchScanner {

    public static void scan(Context context) {
        String[] records = new File(context.getFilesDir(), NpthPaths.crashLogJavaPath).list();
        LogUtil.print("crash records waiting: " + (records == null ? 0 : records.length));
    }
}
