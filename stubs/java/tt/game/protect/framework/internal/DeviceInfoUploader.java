// Stand-in for part of the game-protection SDK (not served): uploads the device ids to the
// protection server, which is not rebuilt; nothing is sent.
package tt.game.protect.framework.internal;

import android.content.Context;

public class DeviceInfoUploader {
    public static void upload(Context context, String appId, String oaid, String channel) {
    }
}
