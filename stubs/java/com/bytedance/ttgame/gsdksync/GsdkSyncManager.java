// Stand-in for the game SDK's data sync library (com.bytedance.ttgame.gsdksync, not served), by the
// obfuscated names the push module calls: it takes the app, device, install, channel and user it
// syncs for and the environment; there is no sync server here, so starting it only marks it
// started.
package com.bytedance.ttgame.gsdksync;

import android.content.Context;

public class GsdkSyncManager {
    private static GsdkSyncManager instance;

    private b settings;
    private boolean started;

    public enum a_2 {
        SANDBOX_CN,
        ONLINE_CN
    }

    public static class b {
        String appId;
        String deviceId;
        String installId;
        String channel;
        String userId;
        a_2 env;

        public b a(String appId) {
            this.appId = appId;
            return this;
        }

        public b b(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public b c(String installId) {
            this.installId = installId;
            return this;
        }

        public b d(String channel) {
            this.channel = channel;
            return this;
        }

        public b e(String userId) {
            this.userId = userId;
            return this;
        }

        public b a(a_2 env) {
            this.env = env;
            return this;
        }
    }

    public static synchronized GsdkSyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new GsdkSyncManager();
        }
        return instance;
    }

    public void init(b builder) {
        settings = builder;
    }

    public void start() {
        started = settings != null;
    }
}
