/*
 * Reads facts about the running app: whether config.json marks it as a test package, parsed
 * through ConfigJsonParser into CommonConfig, and the app's label from the package manager.
 */
package com.bytedance.ttgame.tob.common.host.framework.util;

import android.content.Context;

import com.bytedance.ttgame.tob.common.host.base.api.core.CommonConfig;
import com.bytedance.ttgame.tob.common.host.base.api.core.ConfigJsonParser;

public class AppInfoUtil {
    /** A local test package is one whose config.json says osdk_pkg_type 1 (test). */
    public static boolean isLocalTest(Context context) {
        // A null context, or a null result from the parser, makes isLocalTest return false.
        CommonConfig config = context == null ? null : ConfigJsonParser.parse(context, CommonConfig.class);
        return config != null && config.osdkPkgType == CommonConfig.OSDK_PKG_TYPE_TEST;
    }

    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // An empty string stands in for a null label.
        return label == null ? "" : label.toString();
    }
}
