/*
 * Supplies fallback report settings: no URLs or header (null), an interval of 120, 100 per batch,
 * 4 failure retries with a base time of 15, and the removal switch off.
 */
package com.bytedance.framwork.core.report.policy;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import org.json.JSONObject;

public class DefaultReportConfig implements ReportConfig {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public List<String> reportUrl(String logTye) {
        // Returns null for every log type, so callers relying on this config get no upload target.
        return null;
    }

    @Override
    public JSONObject reportJsonHeaderInfo() {
        return null;
    }

    /**
     * 上报时间间隔
     */
    @Override
    public int reportInterval() {
        return 120;
    }

    /**
     * 单次上报上限
     */
    @Override
    public int reportCount() {
        return 100;
    }
    @Override
    public int reportFailRepeatCount(){
        return 4;
    }

    @Override
    public int reportFailRepeatBaseTime() {
        return 15;
    }

    @Override
    public boolean getRemoveSwitch() {
        return false;
    }


}
