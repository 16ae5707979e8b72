// Stand-in for the captcha SDK's entry points (not served; a sign-in service): only the members
// the project calls, in the obfuscated names it uses. SMS requests go to the account host.
package com.bytedance.bdturing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The captcha SDK: a() is the one instance, a(config) sets it up. There is no captcha server
 * here, so every verification passes (b). The SMS calls post to the given url; the answer's code
 * 0 is success. Answers come back on the main thread.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private static final OkHttpClient HTTP = com.bytedance.ttnet.HostOverride.client();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "bdturing");
        t.setDaemon(true);
        return t;
    });

    private c config;

    public static a_2 a() {
        return INSTANCE;
    }

    public a_2 a(c config) {
        this.config = config;
        return this;
    }

    public c c() {
        return config;
    }

    /** Verifies the user (captcha of the given type); with no captcha server it passes. */
    public void a(Activity activity, int type, b callback) {
        main(() -> callback.b(0, new JSONObject()));
    }

    /** Sends an SMS code to the phone. */
    public void a(String url, Activity activity, String mobile, int channelId, int appId, int scene, int retry,
                  Map<String, ?> extra, b callback) {
        FormBody.Builder form = new FormBody.Builder().add("mobile", mobile).add("channel_id", String.valueOf(channelId))
                .add("aid", String.valueOf(appId)).add("scene", String.valueOf(scene));
        if (extra != null) {
            for (Map.Entry<String, ?> e : extra.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        post(url, form.build(), answer -> {
            if (answer != null && answer.optInt("code", -1) == 0) {
                callback.b(0, answer);
            } else {
                callback.a(answer == null ? -1 : answer.optInt("code", -1), answer);
            }
        });
    }

    /** Checks the SMS code sent to the phone; a right code answers a ticket. */
    public void a(String url, String mobile, int appId, String code, com.bytedance.bdturing.sms.a_2 callback) {
        post(url, new FormBody.Builder().add("mobile", mobile).add("aid", String.valueOf(appId)).add("code", code).build(),
                callback::a);
    }

    private interface Answer {
        void on(JSONObject answer);
    }

    private static void post(String url, FormBody body, Answer answer) {
        EXECUTOR.execute(() -> {
            JSONObject json = null;
            try (Response response = HTTP.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                json = new JSONObject(response.body().string());
            } catch (Exception ignored) {
                // no answer: reported as null
            }
            JSONObject result = json;
            main(() -> answer.on(result));
        });
    }

    private static void main(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
