// Stand-in for part of the game-protection SDK (not served): loads the protection library, which
// this device does not have, so initialize() fails as it would there.
package app.device;

import android.content.Context;

public class NativeLibLoader {
    private static final NativeLibLoader INSTANCE = new NativeLibLoader();

    public static NativeLibLoader getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    public void initialize() {
        System.loadLibrary("gameprotect");
    }
}
