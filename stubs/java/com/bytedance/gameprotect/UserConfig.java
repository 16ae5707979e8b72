// Stand-in for part of the game-protection SDK (not served): what the game configures it with.
package com.bytedance.gameprotect;

import android.content.Context;

public class UserConfig {
    public final Context appContext;
    public final String appId;
    public final int region;
    public String appChannel = "";

    private UserConfig(Builder builder) {
        appContext = builder.context;
        appId = builder.appId;
        region = builder.region;
    }

    public static class Builder {
        private final Context context;
        private final String appId;
        private int region;

        public Builder(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        public Builder setRegion(int region) {
            this.region = region;
            return this;
        }

        public UserConfig build() {
            return new UserConfig(this);
        }
    }
}
