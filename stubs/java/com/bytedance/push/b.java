// Stand-in for the push SDK's entry (com.bytedance.push, not served), by the obfuscated names the
// game SDK calls: there is no push server here, so registering gives a token computed from the
// device id, and no message ever arrives.
package com.bytedance.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.push.configuration.a_2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class b {
    private static final String TAG = "BDPush";
    private static final b INSTANCE = new b();

    private volatile a_2 configuration;

    public static b a() {
        return INSTANCE;
    }

    /** Takes the app's push configuration; the SDK registers once it is started. */
    public void a(a_2 configuration) {
        this.configuration = configuration;
        if (configuration.i()) {
            Log.d(TAG, "push sdk initialised in " + configuration.h());
        }
    }

    /** Registers this device: the token is the SHA-1 of the app id and the device id. */
    public void start(Context context) {
        a_2 config = configuration;
        if (config == null) {
            Log.w(TAG, "push sdk started before it was initialised");
            return;
        }
        com.bytedance.push.configuration.b app = config.g();
        if (app.app.deviceId <= 0) {
            Log.w(TAG, "no device id yet, not registered");
            return;
        }
        String token = sha1(app.app.aid + ":" + app.app.deviceId);
        if (!token.equals(app.app.token)) {
            prefs(context).edit().putString("token", token).apply();
        }
        Log.d(TAG, "registered on " + app.host + ", token " + token);
    }

    /** The token of the last registration, "" before the first. */
    public String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte d : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", d));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
