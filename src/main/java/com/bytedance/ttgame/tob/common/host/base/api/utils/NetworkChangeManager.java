/*
 * Shares one NetworkChangeReceiver among many listeners. register adds a listener and registers
 * the receiver with the application context for connectivity broadcasts only when the first
 * listener arrives. unRegisterNetworkChangeReceiver unregisters the receiver when the last
 * listener leaves. Both methods are synchronized on the single instance, so the empty check and
 * the change to the set happen together.
 */
package com.bytedance.ttgame.tob.common.host.base.api.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Keeps one NetworkChangeReceiver registered while it has listeners.
 */
public class NetworkChangeManager {
    private static final NetworkChangeManager INSTANCE = new NetworkChangeManager();
    private final NetworkChangeReceiver receiver = new NetworkChangeReceiver();

    public static NetworkChangeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context, NetworkChangeReceiver.INetworkAvailable listener) {
        // Checked before the add, so only the first listener registers the receiver; adding a
        // listener already in the set leaves it unchanged.
        if (receiver.listeners.isEmpty()) {
            context.getApplicationContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        receiver.listeners.add(listener);
    }

    public synchronized void unRegisterNetworkChangeReceiver(Context context, NetworkChangeReceiver.INetworkAvailable listener) {
        // remove returns false for a listener not in the set, so a stray call never unregisters a
        // receiver still in use or one never registered.
        if (receiver.listeners.remove(listener) && receiver.listeners.isEmpty()) {
            context.getApplicationContext().unregisterReceiver(receiver);
        }
    }
}
