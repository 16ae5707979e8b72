package com.bytedance.ttgame.module.loccom.impl;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import gsdk.impl.main.DEFAULT.LocationStatusReporter;

import org.json.JSONObject;

/**
 * The device's coarse location for the analytics headers: at init the last location the system
 * knows is kept (only with the location permission granted, and never asked for), and sent as an
 * event; the analytics headers carry the kept one from the next start on.
 */
public class LocationCommon {

    static final String SP_NAME = "gsdk_location";
    static final String KEY = "location";
    /** Nothing to prepare: the location is read when it is reported. */
    public static void init(SdkConfig sdkConfig) {
    }

    public static void reportLocation(Application application) {
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LocationStatusReporter.INSTANCE.reportLocationStatus(-1, "no location permission");
            return;
        }
        try {
            LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best == null) {
                LocationStatusReporter.INSTANCE.reportLocationStatus(-2, "no known location");
                return;
            }
            JSONObject info = new JSONObject()
                    .put("latitude", best.getLatitude()).put("longitude", best.getLongitude()).put("time", best.getTime());
            application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY, info.toString()).apply();
            IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
            if (service != null) {
                service.sendLog("location_report", info);
            }
        } catch (Exception e) {
            LocationStatusReporter.INSTANCE.reportLocationStatus(-3, e.getMessage());
        }
    }

    /** The location kept by an earlier report, as JSON text; null when none. */
    public static String getLocationInfoFromSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY, null);
    }
}
