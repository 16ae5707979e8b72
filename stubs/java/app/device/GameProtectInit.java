// Stand-in for part of the game-protection SDK (not served): its main-thread helpers.
package app.device;

import android.os.Handler;
import android.os.Looper;

public class GameProtectInit {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delay) {
        MAIN.postDelayed(runnable, delay);
    }
}
