package com.bytedance.framwork.core.monitor;

import org.json.JSONObject;

/**
 * An API call record ("api_all" or "api_error") kept until the monitor is ready.
 */
public class ApiRecord {
    public String type;
    public long duration;
    public long sendTime;
    public String url;
    public String ip;
    public String traceCode;
    public int status;
    public JSONObject extra;
}
