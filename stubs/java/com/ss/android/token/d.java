// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses.
package com.ss.android.token;

import android.content.Context;

/**
 * The token refresher. It keeps the settings; the session lives with the account host here, so
 * there is no token to refresh on this device.
 */
public class d {
    private static b settings;

    public static void a(Context context, b config) {
        settings = config;
    }
}
