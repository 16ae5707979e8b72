/*
 * Reads battery level, scale and charging status as plain ints. Each call fetches a fresh copy of
 * the sticky ACTION_BATTERY_CHANGED intent through the Unity player's current activity, so that
 * activity must exist before any getter runs.
 */
package jp.co.melvizo.sekai.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.unity3d.player.UnityPlayer;

public class BatteryOverseer {


    public static int BatteryLevel() {
        Intent intent = GetBatteryStatus();
        // A value of -1 means the extra was absent. Level divided by scale gives the charge
        // fraction, e.g. 45 of 100 is 45%.
        return intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    }

    public static int BatteryScale() {
        Intent intent = GetBatteryStatus();
        return intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
    }

    public static int BatteryStatus() {
        Intent intent = GetBatteryStatus();
        return intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    }

    // Reads the sticky battery broadcast without registering a real receiver.
    private static Intent GetBatteryStatus(){
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        return context.registerReceiver(null, iFilter);
    }

}
