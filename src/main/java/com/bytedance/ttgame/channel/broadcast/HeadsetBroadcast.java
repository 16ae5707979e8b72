/*
 * Receiver that turns three broadcasts into one boolean for a StateChangedCallback: true when a
 * headset becomes available, false when it goes away. getIntentFilter supplies the matching
 * actions, and onReceive switches on the action, ignoring any other action and a missing callback,
 * intent or action.
 */
package com.bytedance.ttgame.channel.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;

/**
 * Tells its callback when a headset is plugged in or out: wired (ACTION_HEADSET_PLUG), Bluetooth
 * (headset profile connected or disconnected), and unplugging that makes audio "noisy".
 */
public class HeadsetBroadcast extends BroadcastReceiver {

    private final StateChangedCallback callback;

    public HeadsetBroadcast(StateChangedCallback callback) {
        this.callback = callback;
    }

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Switching on a null string throws NullPointerException, so a null action returns first.
        if (callback == null || intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_HEADSET_PLUG:
                // Wired-plug broadcasts carry state 1 for plugged and 0 for unplugged; a missing
                // extra counts as unplugged.
                callback.stateChanged(intent.getIntExtra("state", 0) == 1);
                break;
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                // Audio becoming noisy means output is leaving the headset, so it always reports
                // false.
                callback.stateChanged(false);
                break;
            case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothProfile.STATE_DISCONNECTED);
                // In-between states such as connecting or disconnecting report nothing; a missing
                // extra defaults to disconnected and reports false.
                if (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_DISCONNECTED) {
                    callback.stateChanged(state == BluetoothProfile.STATE_CONNECTED);
                }
                break;
            default:
                break;
        }
    }
}
