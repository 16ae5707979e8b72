// Stand-in for the red badge library's settings (com.ss.android.newmedia.redbadge.setting, not
// served), by the obfuscated names the game SDK calls: whether the badge shows, and its strategy
// (JSON); kept in the app's preferences.
package com.ss.android.newmedia.redbadge.setting;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
    private final SharedPreferences prefs;

    private a_2(Context context) {
        prefs = context.getSharedPreferences("red_badge_setting", Context.MODE_PRIVATE);
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public void a(boolean show) {
        prefs.edit().putBoolean("red_badge_show", show).apply();
    }

    public void a(String strategy) {
        prefs.edit().putString("red_badge_strategy", strategy).apply();
    }
}
