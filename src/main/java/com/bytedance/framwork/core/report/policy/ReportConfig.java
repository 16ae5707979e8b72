package com.bytedance.framwork.core.report.policy;

import org.json.JSONObject;

import java.util.List;

/**
 * Upload settings of one monitor (by app id).
 */
public interface ReportConfig {

    List<String> reportUrl(String logTye);

    JSONObject reportJsonHeaderInfo();

    int reportInterval();

    int reportCount();

    int reportFailRepeatCount();

    int reportFailRepeatBaseTime();

    boolean getRemoveSwitch();
}
