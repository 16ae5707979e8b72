/*
 * Holds the settings a liveness screen runs with. The no-arg constructor keeps the field defaults,
 * while the response constructor reads `sdk_init` data, falling back to the same defaults for
 * missing keys. The `config` object is flattened into two parallel arrays that `Config` exposes.
 * `buildSdkData` wraps native liveness output with its type.
 */
package com.ss.android.bytedcert.model;

import android.graphics.Bitmap;

import com.ss.android.bytedcert.net.ApiResponse;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * What the liveness screen runs: the type and timing the server chose at sdk_init, or the fixed
 * offline settings. The algorithm config comes as a JSON object of key to value.
 */
public class LiveInfo {

    public boolean offline;
    public int validTime;
    public Bitmap idPhoto;
    public Bitmap originalImage;
    public String livenessType;
    public boolean showVoiceDialog;
    public boolean voiceEnabled;
    public boolean showVoiceSwitch;
    public boolean voiceOpen;
    /**
     * Kept when the server omits `count_down_time` or `retry_count`.
     */
    public int countDownTime = 10;
    public int offlineRetryCount = 2;
    public String readNumber;
    public int actionNum;
    public final Config config = new Config();

    public static class Config {
        /**
         * Empty arrays by default, so the getters never return null, even without a config.
         */
        private String[] keys = new String[0];
        private String[] values = new String[0];

        public String[] getKeys() {
            return keys;
        }

        public String[] getValues() {
            return values;
        }
    }

    public LiveInfo() {
    }

    public LiveInfo(ApiResponse response) {
        JSONObject data = response.data != null ? response.data : new JSONObject();
        // Missing keys give type "motion" and a valid time of 5.
        livenessType = data.optString("liveness_type", "motion");
        validTime = data.optInt("valid_time", 5);
        countDownTime = data.optInt("count_down_time", countDownTime);
        showVoiceDialog = data.optBoolean("show_voice_dialog");
        showVoiceSwitch = data.optBoolean("show_voice_switch");
        // One flag fills both fields, so they always start equal.
        voiceOpen = voiceEnabled = data.optBoolean("voice_open");
        offlineRetryCount = data.optInt("retry_count", offlineRetryCount);
        readNumber = data.optString("read_number");
        actionNum = data.optInt("action_num");
        JSONObject json = data.optJSONObject("config");
        if (json != null) {
            // `keys[i]` pairs with `values[i]`. For example, `{"a":"1","b":2}` gives keys a and b
            // with values "1" and "2"; non-string values become text.
            config.keys = new String[json.length()];
            config.values = new String[json.length()];
            int i = 0;
            for (Iterator<String> it = json.keys(); it.hasNext(); i++) {
                config.keys[i] = it.next();
                config.values[i] = json.optString(config.keys[i]);
            }
        }
    }

    public void setActionNum(int actionNum) {
        this.actionNum = actionNum;
    }

    /**
     * The liveness data the native task produced, tagged with its type, as sent to face compare.
     */
    public static String buildSdkData(String sdkData, String livenessType) {
        // For example, ("xyz","motion") gives `{"liveness_type":"motion","data":"xyz"}`.
        JSONObject json = new JSONObject();
        try {
            json.put("liveness_type", livenessType);
            json.put("data", sdkData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
