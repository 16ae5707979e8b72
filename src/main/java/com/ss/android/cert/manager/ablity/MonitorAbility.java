package com.ss.android.cert.manager.ablity;

import org.json.JSONObject;

/**
 * 与监控相关的能力：事件上报
 */
public interface MonitorAbility {

    /**
     * CertManager loads the default implementation by name; setMonitor can replace it.
     */
    int getAppId();

    void onEvent(String eventName, JSONObject params);

}
