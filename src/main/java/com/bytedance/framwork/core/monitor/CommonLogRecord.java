package com.bytedance.framwork.core.monitor;

import org.json.JSONObject;

/**
 * A common log kept until the monitor is ready.
 */
public class CommonLogRecord {
    public String logType;
    public JSONObject logData;
    public JSONObject extraData;

    public CommonLogRecord(String logType, JSONObject logData) {
        this.logType = logType;
        this.logData = logData;
    }
}
