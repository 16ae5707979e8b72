// Stand-in for part of the game-protection SDK (not served): the frame-capture verdict comes from
// the protection library, absent here, so each callback hears "not captured" after its timeout.
package app.device;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.gameprotect.IFrameCaptureCallBack;

public class FrameCaptureManager {
    public static void addCallback(IFrameCaptureCallBack callback, long timeout) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(false), timeout);
    }
}
