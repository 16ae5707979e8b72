// Stand-in for part of the game-protection SDK (not served): risk reports go to the native
// library, which is absent here, so they are only logged.
package com.bytedance.gameprotect;

import android.util.Log;

public class RiskReporter {
    public static void setDeviceInfo(String oaid, String imei) {
    }

    public static void setUserInfo(int type, String userInfo, long gameUid, String balanceInfo) {
    }

    public static void reportRiskInfo(String msg) {
        Log.i("GameProtect", "risk info: " + msg);
    }
}
