// Stand-in for the device-register library's listeners (DeviceRegisterManager), which no registry
// serves: TeaAgent's registration tells them when a stored device id was loaded, when the server
// answered (or failed), and when the ids changed.
package com.ss.android.deviceregister;

import com.ss.android.common.applog.TeaAgent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceRegisterManager {
    /** Hears each step of the registration. */
    public interface a_2 {
        void onDeviceRegistrationInfoChanged(String did, String iid);

        void onRemoteConfigUpdate(boolean remoteConfigUpdated, boolean noPreviousDid);

        void onDidLoadLocally(boolean loadDidLocally);
    }

    /** Hears the answer to one request for the ids. */
    public interface b {
        void a(String did, String iid);

        void a(Throwable throwable);
    }

    private static final List<a_2> listeners = new CopyOnWriteArrayList<>();

    public static void addOnDeviceConfigUpdateListener(a_2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Whether the ids may be kept in storage shared with the maker's other apps (not here: there are none). */
    public static void setSharedStorageConfig(boolean read, boolean write) {
    }

    /** How long to wait for the advertising id; this device has none, so nothing waits. */
    public static void setAdIdConfig(j config) {
    }

    public static void onDeviceRegistrationInfoChanged(String did, String iid) {
        for (a_2 listener : listeners) {
            listener.onDeviceRegistrationInfoChanged(did, iid);
        }
    }

    public static void onRemoteConfigUpdate(boolean updated, boolean noPreviousDid) {
        for (a_2 listener : listeners) {
            listener.onRemoteConfigUpdate(updated, noPreviousDid);
        }
    }

    public static void onDidLoadLocally(boolean loaded) {
        for (a_2 listener : listeners) {
            listener.onDidLoadLocally(loaded);
        }
    }

    /** One more request for the ids, answered on a worker thread. */
    public static void update(b listener) {
        new Thread(() -> {
            if (TeaAgent.refresh()) {
                listener.a(TeaAgent.getServerDeviceId(), TeaAgent.getInstallId());
            } else {
                listener.a(new java.io.IOException("device register failed"));
            }
        }, "device-register-update").start();
    }
}
