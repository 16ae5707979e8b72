/*
 * Caches the device's current network type and keeps it fresh by listening for connectivity-change
 * broadcasts. start() registers a receiver once, guarded by the registered flag, and reads the
 * type right away; each broadcast then overwrites networkType. stop() and release() both
 * unregister the receiver, and isWifi() and isConnected() only read the cached value.
 */
package com.bytedance.common.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.Logger;

public class NetworkStateMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    BroadcastReceiver receiver;
    boolean registered = false;
    /**
     * Defaults to MOBILE until register() queries the real type, so before start() isWifi() is
     * false and isConnected() is true.
     */
    NetworkUtils.NetworkType networkType = NetworkUtils.NetworkType.MOBILE;
    final Context context;

    public NetworkStateMonitor(Context appContext) {
        context = appContext;
    }

    public void register() {
        // A non-null PatchProxy result means the call was handled there and the body is skipped;
        // every method here that calls PatchProxy starts this way.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cb36060cd907bb0decb3e03a635f1ffd") != null) {
            return;
        }
        // The guard stops repeated register() or start() calls from creating a second receiver.
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new BroadcastReceiver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, "c081181ee2c5ee4ab381af4d10e18383") != null) {
                        return;
                    }
                    if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        try {
                            // The outer class's context field is named explicitly because the
                            // onReceive parameter shadows it.
                            networkType = NetworkUtils.getNetworkType(NetworkStateMonitor.this.context);
                        } catch (Exception e) {
                            Logger.e("receive connectivity exception: ", e);
                        }

                    }
                }
            };
            // The flag is set before registering, and any Throwable from registerReceiver is
            // swallowed.
            registered = true;
            try {
                context.registerReceiver(receiver, filter);
            } catch (Throwable ignored) {
            }
        }
        // Runs on every call, even when already registered, so calling register() again refreshes
        // the type without waiting for a broadcast.
        this.networkType = NetworkUtils.getNetworkType(context);
    }

    private void unregister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c23e18092a152e016636a8c790207349") != null) {
            return;
        }
        if (registered) {
            // Only a registered receiver is unregistered, so calling stop() twice does nothing the
            // second time.
            registered = false;
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d484faf2c68aada92b64ab6522b748b8") != null) {
            return;
        }
        register();
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "abc3130638ea184dc64ee83da326a266") != null) {
            return;
        }
        unregister();
    }

    /**
     * Identical to stop(); a later start() builds and registers a new receiver.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bac246586fa004168eca208db9be752a") != null) {
            return;
        }
        unregister();
    }

    public NetworkUtils.NetworkType getNetworkType() {
        return networkType;
    }

    public boolean isWifi() {
        return NetworkUtils.NetworkType.WIFI == networkType;
    }

    public boolean isConnected() {
        // NONE is the only type treated as disconnected, so WIFI, MOBILE or any other value counts
        // as connected.
        return NetworkUtils.NetworkType.NONE != networkType;
    }

}
