// Stand-in for the push manager's client settings (com.ss.android.pushmanager.client, not served),
// by the obfuscated names the game SDK calls: whether the push service is allowed, and whether it
// may keep running once the app is closed; kept in the app's preferences.
package com.ss.android.pushmanager.client;

import android.content.Context;

public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public void b(Context context, boolean allowPushService) {
        put(context, "allow_push_service", allowPushService);
    }

    public void d(Context context, boolean allowOffAlive) {
        put(context, "allow_off_alive", allowOffAlive);
    }

    private static void put(Context context, String key, boolean value) {
        context.getSharedPreferences("push_multi_process_config", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
