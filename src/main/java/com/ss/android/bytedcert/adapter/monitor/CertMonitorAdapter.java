package com.ss.android.bytedcert.adapter.monitor;

import android.util.Log;

import com.ss.android.cert.manager.ablity.MonitorAbility;

import org.json.JSONObject;

/**
 * The cert SDK's MonitorAbility, loaded by CertManager by class name: writes each event to the
 * log under the tag "bytedcert_event".
 */
public class CertMonitorAdapter implements MonitorAbility {

    @Override
    public int getAppId() {
        return 0;
    }

    @Override
    public void onEvent(String eventName, JSONObject params) {
        Log.d("bytedcert_event", eventName + " " + params);
    }
}
