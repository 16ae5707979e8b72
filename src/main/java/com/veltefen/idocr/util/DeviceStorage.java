/*
 * Keeps the device id in a static field backed by a private SharedPreferences file, and stores
 * typed values under keys the caller chooses in a second preferences file. setDeviceId writes both
 * the field and the file. getDeviceId uses the field when it is set, otherwise reads the file, and
 * returns "" when neither has a value.
 */
package com.veltefen.idocr.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class DeviceStorage {

    public static String tokenKey = "tag_travel_token";
    /**
     * Preference key under which the device id is saved in the device-id file.
     */
    public static String deviceIdKey = "eid_19234_device_81354_date";
    public static String deviceId;

    public static String getDeviceId() {
        // A value read from the file below is returned but not kept in deviceId, so each call
        // reads preferences again until setDeviceId runs.
        if (!TextUtils.isEmpty(deviceId)) {
            Logger2.log("getDeviceId:" + deviceId, Logger2.logLevel);
            return deviceId;
        }
        try {
            if (SdkConfig2.context != null) {
                SharedPreferences shared = SdkConfig2.context.getSharedPreferences("eid_26948_device_13467_date", Context.MODE_PRIVATE);
                String id = shared.getString(deviceIdKey, "");
                Logger2.log("getDeviceId:" + id, Logger2.logLevel);
                return id;
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        Logger2.log("getDeviceId:空", Logger2.logLevel);
        return "";
    }

    public static void setDeviceId(String id) {
        try {
            // The field is set before the write, so the id is served from memory even with no
            // context or a failed write; commit writes synchronously.
            deviceId = id;
            if (SdkConfig2.context != null) {
                SharedPreferences shared = SdkConfig2.context.getSharedPreferences("eid_26948_device_13467_date", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = shared.edit();
                edit.putString(deviceIdKey, id);
                edit.commit();
            }
            Logger2.log("setDeviceId:" + id, Logger2.logLevel);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public static void saveDeviceId(String id) {
        setDeviceId(id);
    }

    public static void putStoredValue(Context context, String key, Object value) {
        // The branch is chosen by the simple name of the boxed type. Other types, such as Double,
        // leave the editor empty, though commit still runs, and a null value throws at getClass.
        String type = value.getClass().getSimpleName();
        SharedPreferences shared = context.getSharedPreferences("veltefen_token_date", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        if ("String".equals(type)) {
            edit.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            edit.putLong(key, (Long) value);
        }
        edit.commit();
    }

    public static String getStoredString(Context context, String key) {
        SharedPreferences shared = context.getSharedPreferences("veltefen_token_date", Context.MODE_PRIVATE);
        // Returns "" for a missing key; a key saved with a non-string type makes getString throw
        // ClassCastException.
        return shared.getString(key, "");
    }

}
