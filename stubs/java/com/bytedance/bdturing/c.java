// Stand-in for the captcha SDK's entry points (not served; a sign-in service): only the members
// the project calls, in the obfuscated names it uses. SMS requests go to the account host.
package com.bytedance.bdturing;

import android.content.Context;

/** The captcha SDK's settings, made by the builder c.a_2. */
public class c {
    String appId;
    String appName;
    String appVersion;
    String versionCode;
    String language;
    String channel;
    String deviceId;
    String installId;
    g_2 identity;
    d provider;
    e events;
    Context context;
    int challengeCode;

    /** The code of the challenge the next verification answers. */
    public void a(int code) {
        challengeCode = code;
    }

    public static class a_2 {
        private final c config = new c();

        public a_2 a(g_2 identity) { config.identity = identity; return this; }
        public a_2 a(String appId) { config.appId = appId; return this; }
        public a_2 b(String appName) { config.appName = appName; return this; }
        public a_2 c(String appVersion) { config.appVersion = appVersion; return this; }
        public a_2 f(String versionCode) { config.versionCode = versionCode; return this; }
        public a_2 d(String language) { config.language = language; return this; }
        public a_2 e(String channel) { config.channel = channel; return this; }
        public a_2 i(String deviceId) { config.deviceId = deviceId; return this; }
        public a_2 h(String installId) { config.installId = installId; return this; }
        public a_2 a(d provider) { config.provider = provider; return this; }
        public a_2 a(e events) { config.events = events; return this; }

        /** The settings, for the app's context. */
        public c a(Context context) {
            config.context = context;
            return config;
        }
    }
}
