/*
 * Receiver that reports charger state to a StateChangedCallback; it must be registered with the
 * filter from getIntentFilter, which holds only the power-connected and power-disconnected
 * actions.
 */
package com.bytedance.ttgame.channel.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;

/** Tells its callback when the charger is connected (true) or disconnected (false). */
public class BatteryBroadcast extends BroadcastReceiver {

    private final StateChangedCallback callback;

    public BatteryBroadcast(StateChangedCallback callback) {
        this.callback = callback;
    }

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null && intent != null) {
            // Any action other than POWER_CONNECTED reports false, so with this filter a
            // disconnect gives false.
            callback.stateChanged(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()));
        }
    }
}
