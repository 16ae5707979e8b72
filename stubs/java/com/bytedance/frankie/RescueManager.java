// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): stops patch loading after repeated early crashes. A launch that ends within the rescue interval counts as a crash; three in a row ask for rescue.
package com.bytedance.frankie;

import android.content.Context;
import android.content.SharedPreferences;

public class RescueManager {

    private static final int MAX_EARLY_EXITS = 3;
    private static long sRescueInterval = 10_000;
    private static RescueManager sInstance;

    private final SharedPreferences sp;
    private boolean rescued;

    private RescueManager(Context context) {
        sp = context.getSharedPreferences("frankie_rescue", Context.MODE_PRIVATE);
    }

    public static synchronized RescueManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RescueManager(context);
        }
        return sInstance;
    }

    public static void setRescueInterval(long interval) {
        sRescueInterval = interval;
    }

    /** Counts this launch; the count clears once the app has run past the interval. */
    public boolean shouldRescue() {
        int launches = sp.getInt("early_launches", 0) + 1;
        sp.edit().putInt("early_launches", launches).apply();
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                () -> sp.edit().putInt("early_launches", 0).apply(), sRescueInterval);
        if (launches > MAX_EARLY_EXITS) {
            Frankie.getInstance().getPatchManager().clearPatchForCrash();
            sp.edit().putInt("early_launches", 0).apply();
            rescued = true;
        }
        return rescued;
    }

    public boolean didRescue() {
        return rescued;
    }
}
