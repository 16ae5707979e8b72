/*
 * Holds one service event's name and category, metric and extra JSON while it waits for the
 * monitor; the constructor sets only those four, so status stays 0 and duration and extraStatus
 * stay null until assigned.
 */
package com.bytedance.framwork.core.monitor;

import org.json.JSONObject;

/**
 * A service event kept until the monitor is ready.
 */
public class ServiceRecord {
    public String serviceName;
    public int status;
    public JSONObject duration;
    public JSONObject category;
    public JSONObject metric;
    public JSONObject logExtra;
    public JSONObject extraStatus;

    public ServiceRecord(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra) {
        this.serviceName = serviceName;
        this.category = category;
        this.metric = metric;
        this.logExtra = logExtra;
    }
}
