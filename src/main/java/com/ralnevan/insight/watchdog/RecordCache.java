/*
 * Lazily builds one shared instance holding a Watchdog and a started RecordStore. Static accessors
 * return the store contents as JSON, or null, and forward heartbeat control to the Watchdog;
 * before getInstance runs they do nothing.
 */
package com.ralnevan.insight.watchdog;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordCache{
    /**
     * The field is volatile so that the double-checked locking below never hands another thread a
     * partly built instance.
     */
    private static volatile RecordCache instance = null;
    private final Watchdog heartbeat;
    /**
     * This is static but assigned only in the constructor, so the accessors see null until the
     * first getInstance.
     */
    private static RecordStore cache;

    private RecordCache(Context context) {
        heartbeat = new Watchdog(context);
        cache = new RecordStore(0);
        cache.start();
    }
    public static RecordCache getInstance(Context context) {
        if (instance == null) {
            synchronized (RecordCache.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later calls ignore their argument.
                    instance = new RecordCache(context);
                }
            }
        }
        return instance;
    }

    public static JSONObject getRecord(long timestamp) {
        return cache != null ? cache.find(timestamp).toJson() : null;
    }


    public static JSONArray getAllRecords() {
        return cache != null ? cache.toJsonArray() : null;
    }


    public static void startHeartbeat() {
        if (instance != null && instance.heartbeat != null) {
            instance.heartbeat.startHeartbeat();
        }
    }

    public static void pauseHeartbeat() {
        if (instance != null && instance.heartbeat != null) {
            instance.heartbeat.pauseHeartbeat();
        }
    }

    public static void resumeHeartbeat() {
        if (instance != null && instance.heartbeat != null) {
            instance.heartbeat.resumeHeartbeat();
        }
    }

    /**
     * These instance methods call start and stop on the Watchdog, unlike the static heartbeat
     * methods above.
     */
    public void start() {
        heartbeat.start();
    }

    public void stop() {
        heartbeat.stop();
    }
}
