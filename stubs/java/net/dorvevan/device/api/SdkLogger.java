// Stand-in for the device risk SDK's logger (net.dorvevan.device.api, not served): errors go to logcat.
package net.dorvevan.device.api;

import android.util.Log;

public class SdkLogger {
    public static void error(String msg) {
        Log.e("SdkLogger", msg);
    }
}
