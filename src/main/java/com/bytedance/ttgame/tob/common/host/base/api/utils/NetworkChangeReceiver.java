/*
 * Receives connectivity broadcasts and passes the current state on. onReceive asks
 * isNetworkAvailable, which reads the active network from ConnectivityManager, and hands that one
 * result to each listener in the set that NetworkChangeManager fills.
 */
package com.bytedance.ttgame.tob.common.host.base.api.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells its listeners, on each connectivity change, whether a network is now available.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public interface INetworkAvailable {
        void isAvailable(boolean isAvailable);
    }

    /**
     * Package-private so that NetworkChangeManager can add and remove listeners; copy-on-write
     * lets onReceive iterate while listeners change.
     */
    final Set<INetworkAvailable> listeners = new CopyOnWriteArraySet<>();

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False when there is no connectivity service, no active network, or the active network is
        // not connected.
        return info != null && info.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean available = isNetworkAvailable(context);
        for (INetworkAvailable listener : listeners) {
            listener.isAvailable(available);
        }
    }
}
