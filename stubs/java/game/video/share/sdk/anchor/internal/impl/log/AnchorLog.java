// Stand-in for the internals of the Douyin game anchor SDK (not served), whose entry class the tree holds:
// its log.
package game.video.share.sdk.anchor.internal.impl.log;

import android.util.Log;

public class AnchorLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
