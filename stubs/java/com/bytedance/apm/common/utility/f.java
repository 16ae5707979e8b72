// Stand-in for the APM SDK's network utility (com.bytedance.apm.common.utility, not served;
// obfuscated name as its callers use it): whether a network is connected.
package com.bytedance.apm.common.utility;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;

public class f {
    public static boolean a(Context context) {
        return NetworkUtils.getNetworkType(context) != NetworkUtils.NetworkType.NONE;
    }
}
