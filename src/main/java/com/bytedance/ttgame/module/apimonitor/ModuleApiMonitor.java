package com.bytedance.ttgame.module.apimonitor;

import android.util.Log;

/**
 * Watches the calls into a service: each api call and each call through a service proxy is
 * reported on entry and exit with its module, interface, implementation and signature.
 */
public class ModuleApiMonitor {
    private static final String TAG = "ModuleApiMonitor";

    public void onApiEnter(String module, String api, String impl, String method, String[] paramTypes, String returnType) {
        Log.v(TAG, "enter " + module + " " + impl + "." + method);
    }

    public void onApiExit(String module, String api, String impl, String method, String[] paramTypes, String returnType) {
        Log.v(TAG, "exit " + module + " " + impl + "." + method);
    }

    public void onProxyApiEnter(String module, String api, String impl, String method, String[] paramTypes, String returnType) {
        Log.v(TAG, "proxy enter " + module + " " + impl + "." + method);
    }

    public void onProxyApiExit(String module, String api, String impl, String method, String[] paramTypes, String returnType) {
        Log.v(TAG, "proxy exit " + module + " " + impl + "." + method);
    }
}
