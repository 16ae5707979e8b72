// Stand-in for the internals of the Douyin game anchor SDK (not served), whose entry class the tree holds:
// the request of a game's anchor info. The anchor service is not rebuilt: it answers that the
// game has no anchor running (CODE_NO_ACTIVITY), on the main thread as a response would arrive.
package game.video.share.sdk.anchor.internal.impl.request;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.game.share.video.sdk.anchor.net.SimpleCallBack;

public class AnchorInfoApi {
    public static void fetchAnchorInfo(String gameId, SimpleCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.callback(SimpleCallBack.CODE_NO_ACTIVITY, ""));
    }
}
